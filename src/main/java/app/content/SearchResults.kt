/*
 * Favorites success state carrying favorite movies and series as separate lists.
 */
package app.content

data class FavoritesSuccess(val movies: List<com.cinema.app.model.VodStream>, val series: List<com.cinema.app.model.Series>) : FavoritesState()
