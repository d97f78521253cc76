/*
 * Runs once a second while the coroutine is active. Each pass saves the player's position, updates
 * progress on the UI thread and drives the next-episode countdown. The loop stops as soon as the
 * player is null.
 */
package app.content

import android.view.View
import app.player.DeferredTask
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.util.PlaybackPositionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.PositionSaveLoop(
    activity: PlayerActivity
) {
    while (isActive) {
        val player = activity.player ?: break
        val position = player.currentPosition
        // A duration of 0 or less skips all work for this pass, but the loop still delays and
        // tries again.
        val duration = activity.player?.duration ?: 0L

        if (duration > 0) {
            // Save position for both movies and episodes
            PlaybackPositionManager.savePosition(
                context = activity,
                streamId = activity.streamId,
                positionMs = position,
                durationMs = duration,
                isMovie = activity.isMovie,
                seriesId = activity.seriesId,
                season = activity.season,
                episodeNum = activity.episodeNum,
            )
            activity.runOnUiThread(PlaybackProgressUpdater(
                currentMillis = position,
                durationMillis = duration,
                playerActivity = activity,
            ))

            val nextId = activity.nextEpisodeId
            // The countdown needs a next episode id other than null or 0, and no pending switch.
            if (nextId != null && nextId != 0 && !activity.nextEpisodePending) {
                val timeLeft = duration - position

                // Inside the last 15000 ms the whole seconds are passed on; for example, timeLeft
                // 9500 gives secondsLeft 9 by integer division. At 1000 ms or less,
                // PlayerFocusRunnable 18 is also posted.
                if (timeLeft in 1..15000) {
                    val secondsLeft = (timeLeft / 1000).toInt()
                    activity.runOnUiThread(
                        DeferredTask(secondsLeft, 2, activity)
                    )

                    if (timeLeft <= 1000) {
                        activity.runOnUiThread(PlayerFocusRunnable(activity, 18))
                    }
                } else if (timeLeft > 15000) {
                    if (activity.overlayNextEpisode.visibility == View.VISIBLE) {
                        activity.runOnUiThread(PlayerFocusRunnable(activity, 19))
                    }
                }
            }
        }

        delay(1000)
    }
}
