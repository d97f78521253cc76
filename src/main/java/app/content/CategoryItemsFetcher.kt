/*
 * Fetches one category's items through the source's repository and credentials, returning an empty
 * list when the load fails.
 */
package app.content

import com.cinema.app.model.Category

class CategoryItemsFetcher(private val source: CategoryOwner, private val category: Category) {
    suspend fun fetch(): List<SerieItem> {
        return source.repository.loadMovies(source.username, source.password, category.categoryId)
            .getOrDefault(emptyList())
    }
}
