/*
 * Robolectric tests that start PlayerActivity through setup() and check playback, the resume
 * prompt, aspect-ratio cycling and the move to the next episode. Each test builds its intent with
 * PlayerActivity.createIntent. It then drives the activity with clicks, or calls
 * PlayerEventListener and DeferredTask directly, and reads its public fields and views.
 */
package details

import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import org.robolectric.RuntimeEnvironment
import app.content.PlayerEventListener
import app.player.DeferredTask
import com.cinema.app.R
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.util.PlaybackPositionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * A getter, not a stored value, so each use fetches the application of the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIns() = startAsFreshApp()

    /**
     * Episode 1 of season 1 of series 201, with 20112 named as the next episode. REMAINING_IDS and
     * REMAINING_TITLES list 20112 and 20113, and the end-of-episode test expects this queue to
     * move on by one.
     */
    private fun episodeIntent() = PlayerActivity.createIntent(context, streamId = 20111, username = USER, password = PASS,
        isMovie = false, title = "Breaking Bad - Piloto", seriesId = 201, seasonNumber = 1, episodeNum = 1,
        nextEpisodeId = 20112, nextEpisodeTitle = "O Gato Está no Saco", containerExtension = "mkv")
        .putExtra("REMAINING_IDS", intArrayOf(20112, 20113))
        .putExtra("REMAINING_TITLES", arrayOf("O Gato Está no Saco", "E3"))

    private fun launch(intent: android.content.Intent) = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()

    @Test
    fun moviePlaysFromTheStandInUrlWithControls() {
        val activity = launch(PlayerActivity.createIntent(context, 101, USER, PASS, "Matrix (1999)", "mp4"))
        val player = activity.player!!
        assertEquals("Matrix (1999)", activity.tvTitle.text.toString())
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("movie/$USER/$PASS/101.mp4"))
        assertTrue(player.playWhenReady)
        // The seek checks below run only after the player reports STATE_READY.
        waitUntil { player.playbackState == Player.STATE_READY }

        activity.btnRewind.performClick()
        // Rewind from 0 stays at 0, and forward then moves ahead 10_000 ms, ten seconds.
        assertEquals(0L, player.currentPosition)
        activity.btnForward.performClick()
        assertEquals(10_000L, player.currentPosition)
        activity.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedPositionOffersResumeAndIsClearedAtTheEnd() {
        // A movie is saved at 600,000 ms, ten minutes into 6,000,000. The activity must ask to
        // resume before it creates any player.
        PlaybackPositionManager.savePosition(context, 101, 600_000L, 6_000_000L, true, 0, 0, 0)
        val activity = launch(PlayerActivity.createIntent(context, 101, USER, PASS, "Matrix (1999)", "mp4"))
        assertEquals(600_000L, activity.savedPosition)
        assertTrue(activity.resumePromptShown)
        assertNull(activity.player)

        activity.btnResume.performClick()
        assertEquals(600_000L, activity.player!!.currentPosition)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.overlay_resume).visibility)

        // Sending STATE_ENDED to a new listener must clear the saved position and close the
        // activity.
        PlayerEventListener(activity).onPlaybackStateChanged(Player.STATE_ENDED)
        assertNull(PlaybackPositionManager.getPosition(context, 101, true, 0, 0, 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aspectRatioCyclesThroughTheModes() {
        val activity = launch(PlayerActivity.createIntent(context, 101, USER, PASS, "Matrix (1999)", "mp4"))
        val names = (1..3).map { activity.btnAspectRatio.performClick(); activity.btnAspectRatio.text.toString() }
        // Three clicks show Preencher, Zoom and Ajustar in turn, and the last one leaves the view
        // in RESIZE_MODE_FIT.
        assertEquals(listOf("Preencher", "Zoom", "Ajustar"), names)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, activity.playerView.resizeMode)
    }

    @Test
    fun endOfEpisodePlaysTheNextAndCountdownShowsTheOverlay() {
        val activity = launch(episodeIntent())
        activity.runOnUiThread(DeferredTask(10, 2, activity))
        // Idling the main looper runs what the task posted, so the overlay and its 10 s countdown
        // text can be checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.overlayNextEpisode.visibility)
        assertEquals("Próximo Episódio em 10s", activity.btnNextEpisode.text.toString())

        PlayerEventListener(activity).onPlaybackStateChanged(Player.STATE_ENDED)
        // After the end the activity holds 20112 as episode 2, and the next id has moved on to
        // 20113.
        assertEquals(20112, activity.streamId)
        assertEquals(2, activity.episodeNum)
        assertEquals("O Gato Está no Saco", activity.tvTitle.text.toString())
        assertEquals(20113, activity.nextEpisodeId)
        assertEquals(View.GONE, activity.overlayNextEpisode.visibility)
        assertTrue(activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("series/$USER/$PASS/20112.mkv"))
    }
}
