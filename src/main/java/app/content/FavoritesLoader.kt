/*
 * Reads the movie and series favorites lists from FavoritesManager using the host's context, then
 * publishes one state to host.state. It publishes FavoritesError when both lists are empty and
 * _SearchResults holding both lists otherwise.
 */
package app.content

import com.cinema.app.util.FavoritesManager

class FavoritesLoader(
    private val host: FavoritesViewModel
) {
    fun load() {
        try {
            val favorites = FavoritesManager.getFavorites(host.context)
            val seriesFavorites = FavoritesManager.getSeriesFavorites(host.context)
            
            // Both lists empty publishes FavoritesError, otherwise the loaded lists are published
            if (favorites.isEmpty() && seriesFavorites.isEmpty()) {
                try {
                    host.state.value = FavoritesError
                } catch (e: Exception) {
                    host.state.value = FavoritesLoadError(e.message ?: "Erro ao carregar favoritos")
                }
            } else {
                try {
                    host.state.value = _SearchResults(favorites, seriesFavorites)
                } catch (e: Exception) {
                    host.state.value = FavoritesLoadError(e.message ?: "Erro ao carregar favoritos")
                }
            }
        } catch (e: Exception) {
            // Catches failures while reading either list; a null exception message falls back to
            // the fixed Portuguese text.
            host.state.value = FavoritesLoadError(e.message ?: "Erro ao carregar favoritos")
        }
    }
}
