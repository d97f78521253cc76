/*
 * Covers the search, favourites and history screens under Robolectric, using the USER and PASS
 * declared here. Tests type a query into SearchActivity and read its view model state, results
 * count and list, click cards in a RecyclerView, and follow intents recorded by shadowOf into the
 * next activity. settle and clickCard keep the main looper and its clock moving so debounced and
 * delayed work runs before the assertions. Favourites, history and playback positions are seeded
 * through their managers before each screen starts, and details.startAsFreshApp runs before every
 * test.
 */
package tlists

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.SearchUiError
import app.content.SearchError
import app.content.SuccessState
import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.ui.SeriesDetailsActivity
import com.cinema.app.util.FavoritesManager
import com.cinema.app.util.PlaybackPositionManager
import com.cinema.app.util.WatchHistoryManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * These credentials go into every intent built in this file, and the search test checks that USER
 * arrives on the intent that opens details.
 */
const val USER = "cliente01"
const val PASS = "filmes2024"

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIns() = details.startAsFreshApp()

    /** Idles the main looper with its clock moving (debounce, postDelayed) until [done] or [ms] pass. */
    private fun settle(ms: Long = 10000, done: () -> Boolean = { false }): Boolean {
        // The limit is wall-clock time, so background threads keep running while each pass moves
        // the looper clock 100 ms forward.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // The short sleep gives background work time to post its results between looper
            // advances.
            Thread.sleep(50)
        }
        // A last check after the deadline counts a condition met during the final sleep. With the
        // default done, settle simply idles for ms and returns false.
        return done()
    }

    private fun search(query: String): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.newIntent(context, USER, PASS)).setup().get()
        // The query is set right after setup with no pause, which the first test relies on to
        // search straight after start.
        activity.etSearch.setText(query)
        return activity
    }

    private fun clickCard(list: RecyclerView, position: Int) {
        // Idles briefly so the list has a view holder at that position; a null holder makes the !!
        // throw.
        settle(300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.movie_card_container).performClick()
    }

    @Test
    fun searchTypedRightAfterStartShowsResultsAndOpensDetails() {
        val activity = search("Keanu")
        // The current state is passed as the failure message, so a timeout shows which state the
        // view model reached.
        assertTrue("${activity.viewModel.state.value}", settle { activity.tvResultsCount.visibility == View.VISIBLE })
        assertEquals("2 resultados encontrados", activity.tvResultsCount.text.toString())
        // Keanu gives two hits, Matrix then John Wick, so card 1 opens John Wick's details.
        assertEquals(listOf("Matrix (1999)", "John Wick"), activity.resultsAdapter!!.results.map { (it as VodStream).name })

        clickCard(activity.rvSearchResults, 1)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, next.component!!.className)
        assertEquals(USER, next.getStringExtra("USERNAME"))
    }

    @Test
    fun searchWithThePanelUnreachableShowsItsErrorAndTheAppKeepsRunning() {
        System.setProperty("cinema.panel.url", "http://127.0.0.1:1/")
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from any thread are collected instead of crashing, so the test can assert
        // that none escaped while the search failed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val activity = search("Matrix")
            assertTrue(settle(30000) { activity.viewModel.state.value == SearchError && activity.viewModel.uiState.value is SearchUiError })
            // Extra idle time lets any late callback throw before the uncaught list is checked.
            settle(300)
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally { Thread.setDefaultUncaughtExceptionHandler(handler) }
    }

    @Test
    fun resultsSplitIntoMoviesSeriesAnimesAndKids() {
        val activity = search("ar")
        assertTrue(settle { activity.viewModel.state.value is SuccessState })
        val state = activity.viewModel.state.value as SuccessState
        // The lists mix VodStream and Series, so each name is read according to its type.
        fun names(list: List<Any>) = list.map { if (it is VodStream) it.name else (it as Series).name }
        assertEquals(listOf("Matrix (1999)", "Mad Max: Estrada da Fúria", "O Auto da Compadecida"), names(state.movies))
        assertEquals(listOf("Breaking Bad", "Dark"), names(state.series))
        assertEquals(listOf("Naruto", "Death Note"), names(state.animes))
        assertEquals(listOf("Naruto", "Death Note", "Hora de Aventura"), names(state.kids))
        // Naruto and Death Note count both as animes and as kids titles, so the total adds every
        // list with them counted twice: 3 + 2 + 2 + 3 = 10.
        assertEquals("10 resultados encontrados", activity.tvResultsCount.text.toString())
    }

    @Test
    fun oneCharacterDoesNotSearchAndAdultTitlesAreFilteredOut() {
        val one = search("K")
        // A single character gets 2500 ms and must still produce no success state and no results
        // count.
        settle(2500)
        assertTrue(one.viewModel.state.value !is SuccessState)
        assertEquals(View.GONE, one.tvResultsCount.visibility)

        val adult = search("Noite")
        // The search for Noite must end with the empty view, with loading hidden and the state
        // past SearchLoading, because its adult title is filtered out.
        assertTrue(settle { adult.loadingContainer.visibility == View.GONE && adult.viewModel.state.value !is app.content.SearchLoading })
        assertEquals(View.VISIBLE, adult.emptyContainer.visibility)
        assertEquals(View.GONE, adult.rvSearchResults.visibility)
    }

    @Test
    fun favouritesOfTheCurrentProfileOpenAndLeaveWhenRemoved() {
        // Profile p2 is set first, so the favourites added below belong to the current profile.
        com.cinema.app.util.ProfileManager.setCurrentProfile(context, com.cinema.app.model.Profile("p2", "Ana", "avatar_1"))
        FavoritesManager.addFavorite(context, VodStream(streamId = 101, name = "Matrix (1999)"))
        FavoritesManager.addFavorite(context, VodStream(streamId = 112, name = "Noite Quente +18"))
        FavoritesManager.addSeriesFavorite(context, Series(seriesId = 201, name = "Breaking Bad"))
        val controller = Robolectric.buildActivity(FavoritesActivity::class.java, FavoritesActivity.newIntent(context, USER, PASS)).setup()
        val activity = controller.get()
        settle(300)
        // Three favourites were added but the adult movie is left out, leaving two: Matrix as a
        // movie and Breaking Bad as a series.
        assertEquals(2, activity.rvFavorites.adapter!!.itemCount)

        clickCard(activity.rvFavorites, 0)
        assertEquals(DetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        clickCard(activity.rvFavorites, 1)
        assertEquals(SeriesDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        FavoritesManager.removeFavorite(context, 101)
        // Pausing and resuming the controller makes the screen reload its list, so the removal
        // done through FavoritesManager shows.
        controller.pause().resume()
        settle(300)
        assertEquals(1, activity.rvFavorites.adapter!!.itemCount)
        FavoritesManager.removeSeriesFavorite(context, 201)
        controller.pause().resume()
        settle(300)
        assertEquals(View.VISIBLE, activity.emptyContainer.visibility)

        activity.findViewById<View>(R.id.btn_sidebar_search).performClick()
        // The sidebar search intent is replayed into HomeActivity, which must go on to start
        // SearchActivity.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(SearchActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun historyListsLatestFirstContinuesAtTheSavedPositionAndClearsAfterConfirm() {
        WatchHistoryManager.addMovieToHistory(context, VodStream(streamId = 101, name = "Matrix (1999)", containerExtension = "mp4"))
        WatchHistoryManager.addMovieToHistory(context, VodStream(streamId = 103, name = "John Wick", containerExtension = "mp4"))
        // Saves a position of 600000 ms out of 6000000 ms for stream 101, that is 10 minutes into
        // 100.
        PlaybackPositionManager.savePosition(context, 101, 600_000L, 6_000_000L, true, 0, 0, 0)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, HistoryActivity.newIntent(context, USER, PASS)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        settle(300)
        assertEquals(2, list.adapter!!.itemCount)
        // John Wick was added last and is listed first.
        assertEquals("John Wick", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_movie_title).text.toString())

        // Position 1 is Matrix, the title with the saved position. Its intent is replayed into
        // PlayerActivity, which must load 600000 and show the resume overlay.
        clickCard(list, 1)
        val intent = shadowOf(activity).nextStartedActivity
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        assertEquals(101, player.streamId)
        assertEquals(600_000L, player.savedPosition)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.overlay_resume).visibility)

        // Clearing asks for confirmation: choosing no keeps both entries, and only choosing yes
        // empties the history and shows the empty message.
        activity.findViewById<View>(R.id.btn_clear_history).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(2, WatchHistoryManager.getHistory(context).size)
        dialog.findViewById<View>(R.id.btn_dialog_no).performClick()
        assertEquals(2, WatchHistoryManager.getHistory(context).size)
        activity.findViewById<View>(R.id.btn_clear_history).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_yes).performClick()
        assertTrue(WatchHistoryManager.getHistory(context).isEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_empty_message).visibility)

        WatchHistoryManager.addSeriesToHistory(context, Series(seriesId = 201, name = "Breaking Bad"))
        // loadHistory is called directly to refresh the list after the series is added, and its
        // card must open SeriesDetailsActivity.
        activity.loadHistory()
        clickCard(list, 0)
        assertEquals(SeriesDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
