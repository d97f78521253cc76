/*
 * Loads series on the IO dispatcher from the view model's repository, turning a null result into
 * an empty list. Without a category id, it drops series whose name has adult keywords or whose
 * category is judged adult.
 */
package app.content

import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdultFilteredSeriesLoader(
    private val viewModel: SeriesViewModel,
    private val categoryId: String?
) {
    suspend operator fun invoke(): List<Series> {
        // Series of an explicit category are returned unfiltered
        if (categoryId != null) {
            return withContext(Dispatchers.IO) {
                viewModel.repository.loadAllSeries(categoryId)
            } ?: emptyList()
        }

        val seriesSnapshot = withContext(Dispatchers.IO) {
            viewModel.repository.loadAllSeries(null)
        } ?: return emptyList()

        val categoryMap = LinkedHashMap<String, Category>(viewModel.categoriesList.value.size.coerceAtLeast(16))
        viewModel.categoriesList.value.forEach { category ->
            categoryMap[category.categoryId] = category
        }

        val filtered = ArrayList<Series>()
        seriesSnapshot.forEach { series ->
            if (AdultContentLock.hasAdultKeywords(series.name)) {
                return@forEach
            }

            // A series whose category id is not in the current category list is kept, since only a
            // found category can be judged adult.
            val category = categoryMap[series.categoryId]
            if (category == null || !AdultContentLock.isAdultCategory(category.categoryName)) {
                filtered.add(series)
            }
        }
        return filtered
    }
}
