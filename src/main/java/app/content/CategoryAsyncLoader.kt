/*
 * Fetches each category's items and its movies concurrently, returning two lists whose positions
 * follow the order of the categories list.
 */
package app.content

import com.cinema.app.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class CategoryAsyncLoader(
    private val categories: List<Category>,
    private val owner: KidsViewModel
) {
    suspend fun load(scope: CoroutineScope): Pair<List<Any?>, List<Any?>> {
        // Every job is started before any await, so both sets of fetches run at once; awaitAll
        // fails if any one job fails.
        val itemResults = categories.map { cat ->
            scope.async { CategoryItemsFetcher(owner, cat).fetch() }
        }
        val vodResults = categories.map { cat ->
            scope.async { LoadCategoryMoviesAction(owner, cat).run() }
        }
        val items = itemResults.awaitAll()
        val vods = vodResults.awaitAll()
        return Pair(items, vods)
    }
}
