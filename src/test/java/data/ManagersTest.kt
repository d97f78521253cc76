/*
 * Robolectric tests of the SharedPreferences managers: profiles with favourites per profile, watch
 * history order, and resume positions. Each test builds the state it checks through the managers'
 * public calls and then asserts on their reads.
 */
package data

import android.app.Application

import com.cinema.app.model.Profile
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.util.FavoritesManager
import com.cinema.app.util.PlaybackPositionManager
import com.cinema.app.util.ProfileManager
import com.cinema.app.util.WatchHistoryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun favouritesAreKeptPerProfile() {
        // The profile with id default is created only while the list is empty, so p2 is appended
        // after it.
        ProfileManager.createDefaultProfile(context)
        val kids = Profile("p2", "Crianças", "avatar_102_color")
        ProfileManager.saveProfile(context, kids)
        assertEquals(listOf("default", "p2"), ProfileManager.getProfiles(context).map { it.id })

        ProfileManager.setCurrentProfile(context, ProfileManager.getProfiles(context)[0])
        FavoritesManager.addFavorite(context, VodStream(name = "Filme", streamId = 7))
        FavoritesManager.addSeriesFavorite(context, Series(name = "Série", seriesId = 9))
        assertTrue(FavoritesManager.isFavorite(context, 7))

        // Favourites follow the current profile. After switching to kids, neither the movie nor
        // the series saved under default is visible.
        ProfileManager.setCurrentProfile(context, kids)
        assertFalse(FavoritesManager.isFavorite(context, 7))
        assertTrue(FavoritesManager.getSeriesFavorites(context).isEmpty())

        ProfileManager.deleteProfile(context, "p2")
        // Deleting the current profile also clears the current choice until one is set again.
        assertNull(ProfileManager.getCurrentProfile(context))
        ProfileManager.setCurrentProfile(context, ProfileManager.getProfiles(context)[0])
        FavoritesManager.removeFavorite(context, 7)
        assertFalse(FavoritesManager.isFavorite(context, 7))
        // Removing movie 7 leaves series favourite 9 in place, so movie and series favourites are
        // kept apart.
        assertTrue(FavoritesManager.isSeriesFavorite(context, 9))
    }

    @Test
    fun historyKeepsTheLatestWatchFirstOnceAndSeriesApartFromMovies() {
        WatchHistoryManager.addMovieToHistory(context, VodStream(name = "A", streamId = 42))
        WatchHistoryManager.addMovieToHistory(context, VodStream(name = "B", streamId = 2))
        WatchHistoryManager.addSeriesToHistory(context, Series(name = "S", seriesId = 42))
        WatchHistoryManager.addMovieToHistory(context, VodStream(name = "A", streamId = 42))
        // Re-adding A moves it to the front without a duplicate. Series S shares A's id 42 but
        // stays a separate entry.
        assertEquals(listOf("A", "S", "B"), WatchHistoryManager.getHistory(context).map { it.name })
        // The series entry is expected to carry streamId 1000042, its id 42 plus 1,000,000, which
        // keeps it apart from movie 42.
        assertEquals(1000042, WatchHistoryManager.getHistory(context)[1].streamId)

        WatchHistoryManager.clearHistory(context)
        assertTrue(WatchHistoryManager.getHistory(context).isEmpty())
    }

    @Test
    fun playbackPositionIsSavedPerEpisodeAndCleared() {
        PlaybackPositionManager.savePosition(context, 100, 60_000L, 1_200_000L, false, 5, 1, 2)
        assertEquals(60_000L, PlaybackPositionManager.getPosition(context, 100, false, 5, 1, 2))
        // The same stream 100 read as a movie builds a different key, so the episode's position is
        // not found.
        assertNull(PlaybackPositionManager.getPosition(context, 100, true, null, null, null))
        PlaybackPositionManager.clearPosition(context, 100, false, 5, 1, 2)
        assertNull(PlaybackPositionManager.getPosition(context, 100, false, 5, 1, 2))
    }
}
