/*
 * Plays a movie or a series episode in full screen with Media3 ExoPlayer. onCreate reads the
 * stream, the credentials and the episode chain from the Intent and wires each control to
 * PlayerControlListener by index. It then either shows a resume prompt for a saved position or
 * starts at zero. startPlayback builds the stream URL and reuses one player, and playNextEpisode
 * moves the stream id and episode arrays forward. autoHide is posted 5 s after the controls show
 * or a key is pressed; onDestroy removes it and also ends the position job and the player.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.content.AspectMode
import app.content.PlayerControlListener
import app.content.PlayerEventListener
import app.content.PlayerFocusListener
import app.content.PlayerFocusRunnable
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import com.cinema.app.util.PlaybackPositionManager
import com.cinema.app.util.SettingsManager
import kotlinx.coroutines.Job

class PlayerActivity : AppCompatActivity() {

    /**
     * Created once by startPlayback and reused for later items; it is null before that and after
     * onDestroy.
     */
    var player: ExoPlayer? = null
    lateinit var playerView: PlayerView
    lateinit var seekBar: SeekBar
    lateinit var tvCurrentTime: TextView
    lateinit var tvTotalTime: TextView
    lateinit var tvTitle: TextView
    lateinit var tvError: TextView
    lateinit var loadingIndicator: View
    lateinit var btnPlayPause: View
    lateinit var btnRewind: View
    lateinit var btnForward: View
    lateinit var btnNextEpisode: TextView
    lateinit var btnResume: View
    lateinit var btnAspectRatio: TextView
    lateinit var overlayNextEpisode: View
    private lateinit var overlayResume: View
    private lateinit var bottomPanel: View
    private lateinit var topNavigation: View

    var controlsVisible = true
    var resumePromptShown = false
    var nextEpisodePending = false
    /**
     * Null means there is no following episode; the intent carries 0 for that case, which onCreate
     * maps back to null.
     */
    var nextEpisodeId: Int? = null
    var streamId = 0
    var isMovie = true
    var seriesId = 0
    var season = 0
    var episodeNum = 0
    var currentTitle = ""
    var savedPosition: Long? = null
    var positionJob: Job? = null
    var aspectModeIndex = 0
    /**
     * Each entry pairs a button label with a PlayerView resize mode. aspectModeIndex picks both
     * the label shown on btnAspectRatio and the mode that startPlayback applies, starting with
     * RESIZE_MODE_FIT.
     */
    val aspectModes = listOf(
        AspectMode("Ajustar", AspectRatioFrameLayout.RESIZE_MODE_FIT, null),
        AspectMode("Preencher", AspectRatioFrameLayout.RESIZE_MODE_FILL, null),
        AspectMode("Zoom", AspectRatioFrameLayout.RESIZE_MODE_ZOOM, null)
    )

    private var username = ""
    private var password = ""
    private var containerExtension: String? = null
    /**
     * Parallel arrays of the episodes to come, led by the one nextEpisodeId names; playNextEpisode
     * drops the head on each call. With empty arrays only a single hop is possible, because
     * nextEpisodeId then becomes null.
     */
    private var remainingIds = intArrayOf()
    private var remainingTitles = arrayOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_player)

        streamId = intent.getIntExtra("STREAM_ID", 0)
        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        isMovie = intent.getBooleanExtra("IS_MOVIE", true)
        currentTitle = intent.getStringExtra("TITLE") ?: ""
        seriesId = intent.getIntExtra("SERIES_ID", 0)
        season = intent.getIntExtra("SEASON_NUMBER", 0)
        episodeNum = intent.getIntExtra("EPISODE_NUM", 0)
        nextEpisodeId = intent.getIntExtra("NEXT_EPISODE_ID", 0).takeIf { it != 0 }
        containerExtension = intent.getStringExtra("CONTAINER_EXTENSION")
        // createIntent does not write these two extras, so they stay empty unless a caller adds
        // them.
        remainingIds = intent.getIntArrayExtra("REMAINING_IDS") ?: intArrayOf()
        remainingTitles = intent.getStringArrayExtra("REMAINING_TITLES") ?: arrayOf()

        playerView = findViewById(R.id.player_view)
        seekBar = findViewById(R.id.seek_bar)
        tvCurrentTime = findViewById(R.id.tv_current_time)
        tvTotalTime = findViewById(R.id.tv_total_time)
        tvTitle = findViewById(R.id.tv_title)
        tvError = findViewById(R.id.tv_error)
        loadingIndicator = findViewById(R.id.loading_indicator)
        btnPlayPause = findViewById(R.id.btn_play_pause)
        btnRewind = findViewById(R.id.btn_rewind)
        btnForward = findViewById(R.id.btn_forward)
        btnNextEpisode = findViewById(R.id.btn_next_episode)
        btnResume = findViewById(R.id.btn_resume)
        btnAspectRatio = findViewById(R.id.btn_aspect_ratio)
        overlayNextEpisode = findViewById(R.id.overlay_next_episode)
        overlayResume = findViewById(R.id.overlay_resume)
        bottomPanel = findViewById(R.id.bottom_panel)
        topNavigation = findViewById(R.id.top_navigation)
        val btnRestart = findViewById<View>(R.id.btn_restart)
        val btnBack = findViewById<View>(R.id.btn_back)

        tvTitle.text = currentTitle
        btnAspectRatio.text = aspectModes[aspectModeIndex].name

        // Every control shares PlayerControlListener and is told apart by its index: 0 to 7 for
        // the buttons and 8 for the player view. The buttons share focus listener 0, and the seek
        // bar gets 1.
        btnNextEpisode.setOnClickListener(PlayerControlListener(this, 0))
        btnRestart.setOnClickListener(PlayerControlListener(this, 1))
        btnResume.setOnClickListener(PlayerControlListener(this, 2))
        btnBack.setOnClickListener(PlayerControlListener(this, 3))
        btnPlayPause.setOnClickListener(PlayerControlListener(this, 4))
        btnRewind.setOnClickListener(PlayerControlListener(this, 5))
        btnForward.setOnClickListener(PlayerControlListener(this, 6))
        btnAspectRatio.setOnClickListener(PlayerControlListener(this, 7))
        playerView.setOnClickListener(PlayerControlListener(this, 8))
        for (button in listOf(btnNextEpisode, btnRestart, btnResume, btnBack, btnPlayPause, btnRewind, btnForward, btnAspectRatio)) {
            button.onFocusChangeListener = PlayerFocusListener(this, 0)
        }
        seekBar.onFocusChangeListener = PlayerFocusListener(this, 1)

        // All five keys are passed; a null or non-positive result starts playback from zero
        // without a prompt.
        savedPosition = PlaybackPositionManager.getPosition(this, streamId, isMovie, seriesId, season, episodeNum)?.takeIf { it > 0 }
        val resumeAt = savedPosition
        // With a saved position, the overlay asks first (for example, 3725000 ms reads as 1:02:05)
        // and playback waits for the choice; focus moves to btnResume once it is laid out.
        if (resumeAt != null) {
            resumePromptShown = true
            overlayResume.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_resume_message).text = "Continuar de onde parou (${formatTime(resumeAt)})?"
            btnResume.post(PlayerFocusRunnable(this, 13))
        } else {
            startPlayback(0L)
        }
    }

    fun startPlayback(positionMs: Long) {
        // The URL is the base URL, then movie or series, then
        // /username/password/streamId.extension; for example, series stream 42 with no extension
        // ends in series/u/p/42.mp4.
        val url = "${SettingsManager.baseUrl}${if (isMovie) "movie" else "series"}/$username/$password/$streamId.${containerExtension ?: "mp4"}"
        // The event listener is added only when the player is created, so later calls do not stack
        // listeners.
        val exoPlayer = player ?: ExoPlayer.Builder(this).build().also {
            it.addListener(PlayerEventListener(this))
            player = it
        }
        playerView.player = exoPlayer
        playerView.resizeMode = aspectModes[aspectModeIndex].mode
        tvError.visibility = View.GONE
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        // Seeking after prepare starts the item at that point; 0 plays from the start.
        if (positionMs > 0) exoPlayer.seekTo(positionMs)
        exoPlayer.playWhenReady = true
        showControls()
    }

    /**
     * Does nothing when there is no next episode. Example: with next 12, remaining ids [12, 13]
     * and titles [A, B], streamId becomes 12 and the title A, the arrays become [13] and [B], and
     * next becomes 13. episodeNum rises by one per hop.
     */
    fun playNextEpisode() {
        val nextId = nextEpisodeId ?: return
        nextEpisodePending = true
        positionJob?.cancel()
        streamId = nextId
        episodeNum += 1
        // The title is taken from the first remaining title, then from the NEXT_EPISODE_TITLE
        // extra, then from the current title.
        currentTitle = remainingTitles.firstOrNull() ?: intent.getStringExtra("NEXT_EPISODE_TITLE") ?: currentTitle
        remainingIds = remainingIds.drop(1).toIntArray()
        remainingTitles = remainingTitles.drop(1).toTypedArray()
        nextEpisodeId = remainingIds.firstOrNull()
        // Runs synchronously here rather than being posted; this method does not call
        // startPlayback itself.
        PlayerFocusRunnable(this, 15).run()
    }

    fun hideResumePrompt() {
        resumePromptShown = false
        overlayResume.visibility = View.GONE
    }

    /**
     * btnPlayPause is typed View, so both image buttons and text buttons are handled; a null
     * player shows the play icon.
     */
    fun updatePlayPauseIcon() {
        val icon = if (player?.isPlaying == true) R.drawable.exo_icon_pause else R.drawable.exo_icon_play
        (btnPlayPause as? ImageView)?.setImageResource(icon)
        (btnPlayPause as? TextView)?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun showControls() {
        controlsVisible = true
        bottomPanel.visibility = View.VISIBLE
        topNavigation.visibility = View.VISIBLE
        btnPlayPause.post(PlayerFocusRunnable(this, 16))
        // Removing the pending autoHide before posting keeps a single callback, so the 5000 ms
        // count restarts from this call.
        bottomPanel.removeCallbacks(autoHide)
        bottomPanel.postDelayed(autoHide, 5000L)
    }

    fun hideControls() {
        bottomPanel.visibility = View.GONE
        topNavigation.visibility = View.GONE
    }

    /**
     * Held in a field so that removeCallbacks gets the same Runnable instance that was posted; a
     * new lambda would never match.
     */
    private val autoHide = Runnable { PlayerFocusRunnable(this, 14).run() }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the controls are hidden and no resume prompt shows, any key except BACK only
        // brings the controls back and is consumed; BACK falls through.
        if (!controlsVisible && !resumePromptShown && keyCode != KeyEvent.KEYCODE_BACK) {
            showControls()
            return true
        }
        // While the controls are visible, each key restarts the 5 s timer before normal handling.
        if (controlsVisible) {
            bottomPanel.removeCallbacks(autoHide)
            bottomPanel.postDelayed(autoHide, 5000L)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Nothing here resumes the player, so it stays paused when the activity returns.
        player?.pause()
    }

    override fun onDestroy() {
        // The job and the pending auto-hide are removed before the player is released. player is
        // then nulled, so later player?. calls do nothing.
        positionJob?.cancel()
        bottomPanel.removeCallbacks(autoHide)
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        fun createIntent(
            context: Context,
            streamId: Int,
            username: String,
            password: String,
            title: String?,
            containerExtension: String?,
            isMovie: Boolean = true,
            seriesId: Int = 0,
            seasonNumber: Int = 0,
            episodeNum: Int = 0,
            nextEpisodeId: Int? = null,
            nextEpisodeTitle: String? = null
        ): Intent = Intent(context, PlayerActivity::class.java).apply {
            putExtra("STREAM_ID", streamId)
            putExtra("USERNAME", username)
            putExtra("PASSWORD", password)
            putExtra("TITLE", title)
            putExtra("CONTAINER_EXTENSION", containerExtension)
            putExtra("IS_MOVIE", isMovie)
            putExtra("SERIES_ID", seriesId)
            putExtra("SEASON_NUMBER", seasonNumber)
            putExtra("EPISODE_NUM", episodeNum)
            putExtra("NEXT_EPISODE_ID", nextEpisodeId ?: 0)
            putExtra("NEXT_EPISODE_TITLE", nextEpisodeTitle)
        }

        fun formatTime(ms: Long): String {
            // Integer division drops the milliseconds: 65000 ms gives 01:05 and 3725000 ms gives
            // 1:02:05. Hours appear only from one hour up and are not padded.
            val totalSeconds = ms / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
            else String.format("%02d:%02d", minutes, seconds)
        }
    }
}
