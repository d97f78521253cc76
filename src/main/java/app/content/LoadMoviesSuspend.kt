package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads titles into [CatalogViewModel3.uiStateFlow], serving the pinned list or the
 * per-query cache when available. Results are only published while [scope] is active.
 */
internal suspend fun loadMoviesSuspend(
    viewModel: CatalogViewModel3,
    query: String?,
    scope: CoroutineScope
) {
    viewModel.uiStateFlow.value = LoadingState2

    // Return pinned titles if no query
    if (query == null && CatalogViewModel3.pinnedTitles != null) {
        viewModel.uiStateFlow.value = MoviesLoaded(CatalogViewModel3.pinnedTitles!!)
        return
    }

    // Return cached results if query matches
    if (query != null && CatalogViewModel3.cache.containsKey(query)) {
        val cached = CatalogViewModel3.cache[query]!!
        viewModel.uiStateFlow.value = MoviesLoaded(cached)
        return
    }

    if (query != null) {
        try {
            val (firstResult, secondResult) = withContext(Dispatchers.IO) {
                ResultPairLoader(viewModel, query).load()
            }
            if (scope.isActive) {
                val movies = withContext(Dispatchers.Default) {
                    MergeContentAction(firstResult, secondResult, viewModel).run()
                }
                movies.size
                if (firstResult.isSuccess || secondResult.isSuccess) CatalogViewModel3.cache[query] = movies
                viewModel.uiStateFlow.value = MoviesLoaded(movies)
            }
            // Both sources failed
            if (scope.isActive && firstResult.isFailure && secondResult.isFailure) {
                viewModel.uiStateFlow.value = ErrorResult2("Erro ao carregar desenhos")
            }
        } catch (ex: Exception) {
            if (scope.isActive) {
                viewModel.uiStateFlow.value = ErrorResult2(ex.message ?: "Erro desconhecido")
            }
        }
    } else {
        try {
            val fetched = withContext(Dispatchers.IO) {
                FetchSuspend(viewModel).fetch()
            }
            val rawChannels = fetched.getOrNull()

            if (!rawChannels.isNullOrEmpty()) {
                // Load movie and series categories
                val movieSeriesPair = withContext(Dispatchers.IO) {
                    CategoryLoader2(rawChannels, viewModel).load()
                }

                // Map API data to UI model
                val allTitles = withContext(Dispatchers.Default) {
                    SearchResultsMerger(
                        movieSeriesPair.first,
                        movieSeriesPair.second,
                        viewModel
                    ).merge()
                }

                if (scope.isActive) {
                    allTitles.size
                    CatalogViewModel3.pinnedTitles = allTitles
                    viewModel.uiStateFlow.value = MoviesLoaded(allTitles)
                }
            }

            if (rawChannels.isNullOrEmpty() && scope.isActive) {
                viewModel.uiStateFlow.value = ErrorResult2(fetched.exceptionOrNull()?.message ?: "Erro ao carregar desenhos")
            }
        } catch (ex: Exception) {
            if (scope.isActive) {
                viewModel.uiStateFlow.value = ErrorResult2(ex.message ?: "Erro desconhecido")
            }
        }
    }
}
