/*
 * Runs one deferred action chosen by kind, passing value as its integer argument and casting
 * target to the type that action needs. Kind 0 reports a font failure with value as the reason.
 * Kind 1 reacts to an AudioManager focus-change code. Kind 2 shows a next-episode countdown of
 * value seconds.
 */
package app.player

import android.media.AudioManager
import android.view.View

import com.cinema.app.ui.PlayerActivity

import app.content.PlayerFocusRunnable
import androidx.core.content.res.ResourcesCompat.FontCallback

class DeferredTask(val value: Int, val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as FontCallback).onFontRetrievalFailed(value)
            1 -> {
                val bool = (target as l3.c_2).b
                when (value) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        val focusGain = bool.d?.c == 1
                        // Ducking calls only d(3) when d?.c is not 1. A transient loss, or ducking
                        // when d?.c is 1, calls b(0) and then d(2).
                        if (value != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && !focusGain) {
                            bool.d(3)
                        } else {
                            bool.b(0)
                            bool.d(2)
                        }
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        bool.b(-1)
                        bool.a()
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        bool.d(1)
                        bool.b(1)
                    }

                    else -> {
                        a1.a_2.C("Unknown focus change type: ", value)
                    }
                }
            }

            2 -> {
                val act = target as PlayerActivity
                // The visibility check limits the show, hideControls and focus post to the first
                // tick; later ticks only rewrite the text.
                if (act.overlayNextEpisode.visibility != View.VISIBLE) {
                    act.overlayNextEpisode.visibility = View.VISIBLE
                    act.hideControls()
                    act.btnNextEpisode.post(PlayerFocusRunnable(act, 20))
                }
                act.btnNextEpisode.text = "Próximo Episódio em ${value}s"
            }

        }
    }
}
