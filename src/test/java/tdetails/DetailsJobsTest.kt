/*
 * Exercises the movie and series detail screens under Robolectric, starting each with its
 * newIntent factory and the shared USER and PASS. Each test waits for the asynchronous detail load
 * to fill the views, then reads text fields and adapter contents, and uses the intent recorded by
 * shadowOf to see where a click leads. The movie tests cover merged info, cast, similar titles,
 * playback and the favourite toggle. The cast test replays its recorded intent into
 * ActorFilmographyActivity, and the series test walks through seasons and episodes.
 * details.startAsFreshApp runs before every test.
 */
package tdetails

import android.widget.TextView
import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.ActorFilmographyActivity
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.MovieStreamAdapter
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.ui.SearchResultsAdapter
import com.cinema.app.ui.SeriesDetailsActivity
import com.cinema.app.util.FavoritesManager
import details.PASS
import details.USER
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsJobsTest {
    /**
     * This is a getter rather than a stored value, so each use fetches the application Robolectric
     * provides for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIns() = details.startAsFreshApp()

    /**
     * Reads a TextView's text by id on any activity, so the same helper serves both the details
     * screen and the filmography screen.
     */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun movieDetailsMergeVodInfoShowCastAndSimilarTitlesAndPlay() {
        val stream = VodStream(name = "Matrix (1999)", streamId = 101, categoryId = "1", containerExtension = "mp4")
        val activity = Robolectric.buildActivity(DetailsActivity::class.java,
            DetailsActivity.newIntent(context, stream, USER, PASS)).setup().get()
        // The cast adapter and the similar-movies adapter are both set only after loading, so the
        // wait covers both before anything is read.
        waitUntil { activity.castList?.adapter != null && activity.rvSimilarMovies.adapter is MovieStreamAdapter }
        assertEquals("1999", text(activity, R.id.tv_year))
        // The duration is shown as hours, minutes and seconds, so 02:16:00 is 2 hours 16 minutes.
        assertEquals("02:16:00", text(activity, R.id.tv_duration))
        assertEquals("Lana Wachowski, Lilly Wachowski", text(activity, R.id.tv_director))
        assertEquals(3, activity.castList!!.adapter!!.itemCount)
        val similar = (activity.rvSimilarMovies.adapter as MovieStreamAdapter).differ.f.map { (it as VodStream).name }
        // The similar titles must not be empty and must leave out the movie being shown.
        assertTrue(similar.isNotEmpty() && "Matrix (1999)" !in similar)

        activity.findViewById<TextView>(R.id.btn_play).performClick()
        // nextStartedActivity takes the recorded intent off the queue, so each later call sees the
        // next activity started.
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals(101, play.getIntExtra("STREAM_ID", 0))
        assertEquals("mp4", play.getStringExtra("CONTAINER_EXTENSION"))

        val rv = activity.rvSimilarMovies
        // The first similar card is created and bound by hand and then clicked. The intent it
        // starts must carry that title, and the details screen finishes itself.
        val card = rv.adapter!!.createViewHolder(rv, 0).also { rv.adapter!!.bindViewHolder(it, 0) }
        (card as app.content.PosterCardViewHolder).cardView.performClick()
        val next = shadowOf(activity).nextStartedActivity.getParcelableExtra("VOD_STREAM", VodStream::class.java)!!
        assertEquals(similar[0], next.name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun movieFavouriteToggles() {
        val stream = VodStream(name = "John Wick", streamId = 103, categoryId = "1")
        val activity = Robolectric.buildActivity(DetailsActivity::class.java,
            DetailsActivity.newIntent(context, stream, USER, PASS)).setup().get()
        waitUntil { activity.findViewById<android.view.View>(R.id.loading_container).visibility == android.view.View.GONE }
        val button = activity.findViewById<TextView>(R.id.btn_favorite)
        // A second click must reverse the first, switching the stored favourite flag for id 103
        // and the button label together in both directions.
        button.performClick()
        assertTrue(FavoritesManager.isFavorite(context, 103))
        assertEquals("Favoritado", button.text.toString())
        button.performClick()
        assertFalse(FavoritesManager.isFavorite(context, 103))
        assertEquals("Favoritar", button.text.toString())
    }

    @Test
    fun castCardOpensTheActorFilmographyOfCatalogueTitles() {
        val stream = VodStream(name = "Matrix (1999)", streamId = 101, categoryId = "1")
        val details = Robolectric.buildActivity(DetailsActivity::class.java,
            DetailsActivity.newIntent(context, stream, USER, PASS)).setup().get()
        waitUntil { details.castList?.adapter != null }
        val cast = details.castList!!
        val holder = cast.adapter!!.createViewHolder(cast, 0)
        cast.adapter!!.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals("Keanu Reeves", intent.getStringExtra("ACTOR_NAME"))

        // The intent recorded from the cast click is replayed to build the filmography screen, so
        // the actor name reaches it through the ACTOR_NAME extra.
        val actor = Robolectric.buildActivity(ActorFilmographyActivity::class.java, intent).setup().get()
        waitUntil(15000) { actor.rvFilmography.adapter != null && actor.tvActorDetails.text.isNotEmpty() }
        val titles = (actor.rvFilmography.adapter as SearchResultsAdapter).results.map { (it as VodStream).name }
        // Comparing as sets ignores order, so only which catalogue titles are listed for the actor
        // is checked.
        assertEquals(setOf("Matrix (1999)", "John Wick"), titles.toSet())
        assertEquals("Keanu Reeves", text(actor, R.id.tv_actor_name_header))
        assertTrue(actor.tvActorDetails.text.startsWith("Atuação"))
    }

    @Test
    fun seriesDetailsShowSeasonsEpisodesAndPlayAnEpisode() {
        val series = Series(name = "Breaking Bad", seriesId = 201, categoryId = "11")
        val activity = Robolectric.buildActivity(SeriesDetailsActivity::class.java,
            SeriesDetailsActivity.newIntent(context, series, USER, PASS)).setup().get()
        // Two season tabs, two episodes and the cast adapter must all be ready before any click is
        // made.
        waitUntil { activity.seasonsSelector.childCount == 2 && activity.rvEpisodes.adapter?.itemCount == 2 && activity.castRecycler?.adapter != null }
        assertEquals("Temporada 2", (activity.seasonsSelector.getChildAt(1) as TextView).text.toString())
        assertEquals(android.view.View.GONE, activity.loadingContainer.visibility)

        activity.seasonsSelector.getChildAt(1).performClick()
        // Clicking the second tab reloads the episodes. Waiting for episode id 20121 ensures that
        // play uses the season 2 list and not the earlier one.
        waitUntil { activity.viewModel.episodesFlow.value.firstOrNull()?.id == "20121" }
        activity.findViewById<TextView>(R.id.btn_play).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals(20121, play.getIntExtra("STREAM_ID", 0))
        assertEquals(2, play.getIntExtra("SEASON_NUMBER", 0))
        // The next-episode id is the following episode in the same season, here 20122.
        assertEquals(20122, play.getIntExtra("NEXT_EPISODE_ID", 0))
        assertEquals("Breaking Bad - Sete Trinta e Sete", play.getStringExtra("TITLE"))

        val holder = activity.rvEpisodes.adapter!!.createViewHolder(activity.rvEpisodes, 0) as app.content.EpisodeAdapter
        // Binding position 1 shows the second episode as E2: Grilled. Clicking its card plays
        // 20122, which has no following episode, so NEXT_EPISODE_ID is 0 rather than the -1
        // default.
        activity.rvEpisodes.adapter!!.bindViewHolder(holder, 1)
        assertEquals("E2: Grilled", holder.titleView.text.toString())
        holder.cardContainer.performClick()
        val last = shadowOf(activity).nextStartedActivity
        assertEquals(20122, last.getIntExtra("STREAM_ID", 0))
        assertEquals(0, last.getIntExtra("NEXT_EPISODE_ID", -1))

        activity.findViewById<TextView>(R.id.btn_favorite).performClick()
        // The series favourite is stored under its series id, 201.
        assertTrue(FavoritesManager.isSeriesFavorite(context, 201))
    }
}
