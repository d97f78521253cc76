/*
 * Publishes Loading, then answers from the shared pinned list or query cache, or else fetches on
 * IO threads, merges on Default and publishes Loaded or Error. A null query loads category content
 * and fills the pinned list, and a non-null query runs a paired search and fills the cache. Both
 * stores live on KidsViewModel's companion, so they outlive any single view model.
 */
package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads titles into [KidsViewModel.uiStateFlow], serving the pinned list or the
 * per-query cache when available. Results are only published while [scope] is active.
 */
internal suspend fun loadMoviesSuspend(
    viewModel: KidsViewModel,
    query: String?,
    scope: CoroutineScope
) {
    // Published before any shortcut, so even cache hits pass through Loading first.
    viewModel.uiStateFlow.value = KidsLoading

    // Return pinned titles if no query
    if (query == null && KidsViewModel.pinnedTitles != null) {
        viewModel.uiStateFlow.value = KidsLoaded(KidsViewModel.pinnedTitles!!)
        return
    }

    // Return cached results if query matches
    if (query != null && KidsViewModel.cache.containsKey(query)) {
        val cached = KidsViewModel.cache[query]!!
        viewModel.uiStateFlow.value = KidsLoaded(cached)
        return
    }

    // An empty string is still a query, so it takes the cache and search path, not the pinned one.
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
                // The cache is written when at least one source succeeded, so a half-failed search
                // is later served from cache without retrying the failed source.
                if (firstResult.isSuccess || secondResult.isSuccess) KidsViewModel.cache[query] = movies
                viewModel.uiStateFlow.value = KidsLoaded(movies)
            }
            // Both sources failed
            if (scope.isActive && firstResult.isFailure && secondResult.isFailure) {
                viewModel.uiStateFlow.value = KidsError("Erro ao carregar desenhos")
            }
        } catch (ex: Exception) {
            if (scope.isActive) {
                viewModel.uiStateFlow.value = KidsError(ex.message ?: "Erro desconhecido")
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
                    CategoryContentLoader(rawChannels, viewModel).load()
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
                    // Set only while the scope is active, so a cancelled load leaves the pinned
                    // list unset and the next null query fetches again.
                    KidsViewModel.pinnedTitles = allTitles
                    viewModel.uiStateFlow.value = KidsLoaded(allTitles)
                }
            }

            if (rawChannels.isNullOrEmpty() && scope.isActive) {
                viewModel.uiStateFlow.value = KidsError(fetched.exceptionOrNull()?.message ?: "Erro ao carregar desenhos")
            }
        } catch (ex: Exception) {
            if (scope.isActive) {
                viewModel.uiStateFlow.value = KidsError(ex.message ?: "Erro desconhecido")
            }
        }
    }
}
