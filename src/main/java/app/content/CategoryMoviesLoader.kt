/*
 * Fills the home screen's recommendation state from the repository. Up to two movie categories,
 * skipping the first in the list, become category rows. Then the first category from
 * loadMovieCategories supplies the featured content. Each stage only writes when the state already
 * holds HomeSuccess, so load must run after that state exists. Errors inside a stage are swallowed
 * so one bad category does not stop the rest.
 */
package app.content

import com.cinema.app.model.Category
import com.cinema.app.model.VodStream

class CategoryMoviesLoader(
    private val categories: List<Category>,
    private val viewModel: HomeScreenViewModel
) {
    suspend fun load() {
        val movieCategories = mutableListOf<Pair<String, List<VodStream>>>()

        // With categories [A, B, C, D], drop(1).take(2) visits B and C; with one category or none,
        // no rows are loaded.
        if (categories.size > 1) {
            for (category in categories.drop(1).take(2)) {
                try {
                    val vod = viewModel.repository.loadMovies(viewModel.username, viewModel.password, category.categoryId).getOrNull()
                    val streams = vod?.asSequence()?.filter(StreamVisibilityFilter(viewModel, 2))?.distinct()?.toList() ?: emptyList()
                    if (streams.isNotEmpty()) {
                        movieCategories.add(category.categoryName to streams)
                        // The state is re-read on every pass and given a snapshot copy of the
                        // growing list, so rows appear one at a time.
                        val current = viewModel.mutableRecommendations.value
                        if (current is HomeSuccess) {
                            viewModel.mutableRecommendations.value = current.copy(categoryRows = movieCategories.toList())
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

        // A failed or empty category fetch ends load here and keeps any rows already published;
        // this call sits outside the try blocks.
        val series = viewModel.repository.loadMovieCategories(viewModel.username, viewModel.password).getOrNull() ?: return
        if (series.isEmpty()) return
        try {
            val firstSeries = series.first()
            val vod = viewModel.repository.loadMovies(viewModel.username, viewModel.password, firstSeries.categoryId).getOrNull()
            val streams = vod?.asSequence()?.filter(StreamVisibilityFilter(viewModel, 1))?.distinct()?.toList() ?: emptyList()
            if (streams.isNotEmpty()) {
                val current = viewModel.mutableRecommendations.value
                if (current is HomeSuccess) {
                    viewModel.mutableRecommendations.value = current.copy(featuredContent = streams)
                }
            }
        } catch (_: Exception) {
        }
    }
}
