/*
 * Runs CategoriesLookup for the query on the IO dispatcher and returns true only when it gives a
 * non-null result.
 */
package app.content

import app.series.CategoriesLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavoriteToggleAction(
    private val owner: SeriesViewModel,
    private val query: String
) {
    suspend fun run(): Boolean {
        val repo = owner.repository
        val dao = withContext(Dispatchers.IO) { CategoriesLookup(repo, query) }
        return dao != null
    }
}
