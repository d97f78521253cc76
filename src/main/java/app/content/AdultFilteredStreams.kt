/*
 * Loads movie streams through the view model's repository. With a category it returns that
 * category as is; without one it returns the whole catalogue with adult items removed. Any failed
 * load yields an empty list.
 */
package app.content

import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock

class AdultFilteredStreams(
    private val viewModel: MoviesViewModel,
    private val categoryId: String?
) {
    suspend fun run(): List<VodStream> {
        // Se veio uma categoria específica, carrega apenas ela
        if (categoryId != null) {
            return viewModel.repository.loadMovies(viewModel.username, viewModel.password, categoryId).getOrNull()
                ?: emptyList()
        }

        // Sem categoria específica: carrega todos os filmes e remove o conteúdo adulto
        val all = viewModel.repository.loadMovies(viewModel.username, viewModel.password, null).getOrNull() ?: return emptyList()

        // If the categories have not loaded yet, the map is empty and every stream goes through
        // the keyword check.
        val categories = viewModel.categories.value
        val categoryMap = categories.associateBy { it.categoryId }

        // Streams whose category is known are judged by the category name; the rest fall back to
        // keywords.
        return all.filter { stream ->
            val category = categoryMap[stream.categoryId]
            if (category != null) {
                !AdultContentLock.isAdultCategory(category.categoryName)
            } else {
                // A null name or plot counts as empty text. Matching is a lowercase substring
                // test, so "sex" also matches "sexo".
                val name = (stream.name ?: "").lowercase()
                val plot = (stream.plot ?: "").lowercase()
                !listOf("adulto", "adult", "18+", "+18", "erótico", "erotic", "sexo", "sex", "xxx", "porn", "pornô", "pornografia")
                    .any { kw -> name.contains(kw) || plot.contains(kw) }
            }
        }
    }
}
