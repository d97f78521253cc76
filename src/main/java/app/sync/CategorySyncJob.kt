/*
 * Runs one throttled catalogue sync through the owner's repository with the stored credentials. It
 * loads two category lists, then the full movie and series lists, then movies and series for at
 * most the first two categories of each. Every request from the full lists onward is followed by a
 * four-second pause. A single counter of HTTP 429 failures decides whether to stop early, and
 * three hits end the run. Depending on where it stops, the job either clears the owner's and the
 * manager's running flags or calls CategorySyncManager.release and then finish.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import retrofit2.HttpException

internal class CategorySyncJob(
    private val syncOwner: CategorySyncManager,
    private val username: String,
    private val password: String,
) {
    suspend fun run(syncScope: CoroutineScope) {
        // Counts 429 failures. A successful full-list or per-category fetch resets it to zero, so
        // only consecutive throttled calls add up. Other errors leave it unchanged.
        var rateLimitHits = 0
        // HTTP 429: the server asks us to slow down
        val isRateLimitError: (Throwable) -> Boolean = { it ->
            it is HttpException && it.code() == 429
        }
        // This exit only flips the two flags. It does not call release or finish.
        val shutdownActiveSync: () -> Unit = {
            syncOwner.syncing = false
            CategorySyncManager.running = false
        }
        try {
            val vodCategoriesResult = syncOwner.repository.loadLiveCategories(username, password)
            if ((vodCategoriesResult.exceptionOrNull())?.let(isRateLimitError) == true) {
                rateLimitHits += 1
            }
            val seriesCategoriesResult = syncOwner.repository.loadSeriesCategories(username, password)
            if ((seriesCategoriesResult.exceptionOrNull())?.let(isRateLimitError) == true) {
                rateLimitHits += 1
            }
            if (rateLimitHits >= 3) {
                shutdownActiveSync()
                return
            }

            // A failed category load becomes an empty list. The matching per-category loop below
            // then runs zero times.
            val vodCategories = vodCategoriesResult.getOrNull().orEmpty()
            val seriesCategories = seriesCategoriesResult.getOrNull().orEmpty()
            vodCategories.size
            seriesCategories.size

            // Example: 429s on both category loads leave the counter at 2, so a 429 here reaches 3
            // and ends the run. A success here resets the counter to 0 instead.
            val allMoviesResult = syncOwner.repository.loadMovies(username, password, null)
            val allMoviesError = allMoviesResult.exceptionOrNull()
            if (allMoviesError != null) {
                if (isRateLimitError(allMoviesError)) {
                    rateLimitHits += 1
                    if (rateLimitHits >= 3) {
                        shutdownActiveSync()
                        return
                    }
                }
            } else {
                rateLimitHits = 0
            }
            // The delay is cancellable, so cancelling the scope during the pause throws
            // CancellationException, which the catch below handles.
            delay(4_000)

            val allSeriesListResult = syncOwner.repository.loadSeriesList(username, password, null)
            val allSeriesListError = allSeriesListResult.exceptionOrNull()
            if (allSeriesListError != null) {
                if (isRateLimitError(allSeriesListError)) {
                    rateLimitHits += 1
                    if (rateLimitHits >= 3) {
                        shutdownActiveSync()
                        return
                    }
                }
            } else {
                rateLimitHits = 0
            }
            delay(4_000)

            // take(2) limits the loop to the first two categories, or fewer if the list is
            // shorter.
            for (vodCategory in vodCategories.take(2)) {
                // Checking isActive before each request lets a cancelled scope stop the job
                // without making another network call.
                if (!syncScope.isActive) {
                    shutdownActiveSync()
                    return
                }
                if (rateLimitHits >= 3) {
                    shutdownActiveSync()
                    return
                }
                vodCategory.categoryName
                val moviesResult = syncOwner.repository.loadMovies(username, password, vodCategory.categoryId)
                val moviesError = moviesResult.exceptionOrNull()
                if (moviesError != null) {
                    if (isRateLimitError(moviesError)) {
                        rateLimitHits += 1
                        vodCategory.categoryName
                        if (rateLimitHits >= 3) {
                            // On this path the job releases the owner and calls finish instead of
                            // clearing the flags.
                            CategorySyncManager.release(syncOwner)
                            CategorySyncManager.finish()
                            return
                        }
                    } else {
                        vodCategory.categoryName
                    }
                } else {
                    vodCategory.categoryName
                    rateLimitHits = 0
                }
                delay(4_000)
            }

            for (seriesCategory in seriesCategories.take(2)) {
                if (!syncScope.isActive) {
                    shutdownActiveSync()
                    return
                }
                if (rateLimitHits >= 3) {
                    shutdownActiveSync()
                    return
                }
                seriesCategory.categoryName
                val seriesResult = syncOwner.repository.loadSeriesList(username, password, seriesCategory.categoryId)
                val seriesError = seriesResult.exceptionOrNull()
                if (seriesError != null) {
                    if (isRateLimitError(seriesError)) {
                        rateLimitHits += 1
                        seriesCategory.categoryName
                        if (rateLimitHits >= 3) {
                            CategorySyncManager.release(syncOwner)
                            CategorySyncManager.finish()
                            return
                        }
                    } else {
                        seriesCategory.categoryName
                    }
                } else {
                    seriesCategory.categoryName
                    rateLimitHits = 0
                }
                delay(4_000)
            }

            // On normal completion the owner is released before finish is called, the same order
            // used by every catch branch.
            CategorySyncManager.release(syncOwner)
            CategorySyncManager.finish()
        } catch (e: Exception) {
            CategorySyncManager.release(syncOwner)
            CategorySyncManager.finish()
            if (e is kotlinx.coroutines.CancellationException) throw e
        } catch (throwable: Throwable) {
            CategorySyncManager.release(syncOwner)
            CategorySyncManager.finish()
            throw throwable
        }
    }
}
