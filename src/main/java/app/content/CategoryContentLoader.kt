package app.content

import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CategoryContentLoader(
    private val categories: List<Category>,
    private val viewModel: CategoryOwner
) {
    suspend fun load(): Pair<List<List<VodStream>>, List<List<Series>>> = coroutineScope {
        // 1. Dispara todos os deferreds de filmes e séries antes de aguardar qualquer um.
        val moviesDeferreds = categories.map { category ->
            async { app.content.fetchCategoryStreams(viewModel, category) }
        }
        val seriesDeferreds = categories.map { category ->
            async { app.content.CategorySeriesLoader(viewModel, category).load() }
        }

        // 2. Aguarda primeiro os filmes, depois as séries.
        val filmes = moviesDeferreds.awaitAll()
        val series = seriesDeferreds.awaitAll()

        filmes to series
    }
}
