/*
 * Loads the series for a category on the IO dispatcher and publishes them as a success state.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SeriesViewModel.loadSeriesCoroutine(categoryId: String?) {
    val result = withContext(Dispatchers.IO) { loadSeriesList(categoryId) }
    categoriesState.value = SeriesSuccess(result)
}
