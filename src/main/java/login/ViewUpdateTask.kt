/*
 * A Runnable that applies one of three updates chosen by kind, casting target to the type that
 * branch needs. It covers a player's enabled flag, the login overlay and button state, and focus
 * with the keyboard shown on a view.
 */
package login

import android.support.v4.media.EventRelay
import android.view.View
import com.cinema.app.ui.LoginActivity
import com.google.android.material.internal.ViewUtils
import playback.PlaybackHolder
import playback.StateChangeEvent

class ViewUpdateTask(
  val kind: Int,
  val target: Any,
  val visible: Boolean
) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
         val holder = (target as EventRelay).listener as PlaybackHolder
         val player = holder.player
         // Notify listeners only when the flag actually changes
         if (player.enabled != visible) {
           player.enabled = visible
           // The event is sent only when the flag changes, so repeated runs with the same value
           // notify no one.
           player.listeners.sendEvent(23, StateChangeEvent(1, visible))
         }
      }
      1 -> {
         val activity = target as LoginActivity
         activity.loadingOverlay.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
         // The button becomes usable only when the overlay is hidden and the code has at least 16
         // characters; for example, 15 characters keeps it at alpha 0.5.
         val isComplete = !visible && activity.etActivationCode.text.length >= 16
         activity.btnEnter.isClickable = isComplete
         activity.btnEnter.alpha = if (isComplete) 1.0f else 0.5f
      }
      else -> {
         // Any kind other than 0 or 1 lands here.
         val root = target as View
         ViewUtils.requestFocusAndShowKeyboard(root)
      }
    }
  }
}
