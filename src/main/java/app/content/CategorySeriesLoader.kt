package app.content

import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

// Loads the streams of a category, falling back to an empty list on failure
class CategorySeriesLoader(
    private val parent: CategoryOwner,
    private val category: Category
) {
    suspend fun load(): List<Series> {
        return parent.repository.loadSeriesList(
            parent.username,
            parent.password,
            category.categoryId
        ).getOrNull() ?: emptyList()
    }
}
