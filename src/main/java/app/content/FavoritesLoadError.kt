/*
 * Favourites error state with a message; prints as Error(message=…).
 */
package app.content

data class FavoritesLoadError(
    val message: String,
) : AppState() {
    override fun toString(): String = "Error(message=$message)"
}
