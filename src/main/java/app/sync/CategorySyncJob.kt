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
        var rateLimitHits = 0
        // HTTP 429: the server asks us to slow down
        val isRateLimitError: (Throwable) -> Boolean = { it ->
            it is HttpException && it.code() == 429
        }
        val shutdownActiveSync: () -> Unit = {
            syncOwner.syncing = false
            CategorySyncManager.running = false
        }
        try {
            val liveCategoriesResult = syncOwner.repository.loadLiveCategories(username, password)
            if ((liveCategoriesResult.exceptionOrNull())?.let(isRateLimitError) == true) {
                rateLimitHits += 1
            }
            val movieCategoriesResult = syncOwner.repository.loadSeriesCategories(username, password)
            if ((movieCategoriesResult.exceptionOrNull())?.let(isRateLimitError) == true) {
                rateLimitHits += 1
            }
            if (rateLimitHits >= 3) {
                shutdownActiveSync()
                return
            }

            val liveCategories = liveCategoriesResult.getOrNull().orEmpty()
            val movieCategories = movieCategoriesResult.getOrNull().orEmpty()
            liveCategories.size
            movieCategories.size

            val allSeriesResult = syncOwner.repository.loadSeriesDetail(username, password, null)
            val allSeriesError = allSeriesResult.exceptionOrNull()
            if (allSeriesError != null) {
                if (isRateLimitError(allSeriesError)) {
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

            val allPlaylistResult = syncOwner.repository.loadPlaylist(username, password, null)
            val allPlaylistError = allPlaylistResult.exceptionOrNull()
            if (allPlaylistError != null) {
                if (isRateLimitError(allPlaylistError)) {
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

            for (liveCategory in liveCategories.w(2)) {
                if (!syncScope.isActive) {
                    shutdownActiveSync()
                    return
                }
                if (rateLimitHits >= 3) {
                    shutdownActiveSync()
                    return
                }
                liveCategory.categoryName
                val detailResult = syncOwner.repository.loadSeriesDetail(username, password, liveCategory.categoryId)
                val detailError = detailResult.exceptionOrNull()
                if (detailError != null) {
                    if (isRateLimitError(detailError)) {
                        rateLimitHits += 1
                        liveCategory.categoryName
                        if (rateLimitHits >= 3) {
                            CategorySyncManager.release(syncOwner)
                            CategorySyncManager.finish()
                            return
                        }
                    } else {
                        liveCategory.categoryName
                    }
                } else {
                    liveCategory.categoryName
                    rateLimitHits = 0
                }
                delay(4_000)
            }

            for (movieCategory in movieCategories.w(2)) {
                if (!syncScope.isActive) {
                    shutdownActiveSync()
                    return
                }
                if (rateLimitHits >= 3) {
                    shutdownActiveSync()
                    return
                }
                movieCategory.categoryName
                val playlistResult = syncOwner.repository.loadPlaylist(username, password, movieCategory.categoryId)
                val playlistError = playlistResult.exceptionOrNull()
                if (playlistError != null) {
                    if (isRateLimitError(playlistError)) {
                        rateLimitHits += 1
                        movieCategory.categoryName
                        if (rateLimitHits >= 3) {
                            CategorySyncManager.release(syncOwner)
                            CategorySyncManager.finish()
                            return
                        }
                    } else {
                        movieCategory.categoryName
                    }
                } else {
                    movieCategory.categoryName
                    rateLimitHits = 0
                }
                delay(4_000)
            }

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
