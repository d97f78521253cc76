/*
 * Focus listener for player controls whose action code picks the effect. Action 0 recolours the
 * view, and any other value scales it and bolds both time labels. Losing focus reverses what
 * gaining focus did, so the view returns to its resting look.
 */
package app.content

import android.graphics.Typeface
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.cinema.app.R
import com.cinema.app.ui.PlayerActivity

class PlayerFocusListener(private val activity: PlayerActivity, private val action: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (action) {
            0 -> {
                val color = if (hasFocus) activity.getColor(R.color.cineduo_text_green) else activity.getColor(android.R.color.white)
                // ImageButtons get an SRC_IN colour filter. TextViews get a new text colour and a
                // tint on their start compound drawable when one is set. Other view types are left
                // unchanged.
                when (view) {
                    is ImageButton -> view.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
                    is TextView -> {
                        view.setTextColor(color)
                        val drawable = view.compoundDrawablesRelative[0]
                        drawable?.setTint(color)
                    }
                }
            }
            else -> {
                if (hasFocus) {
                    // The view grows to 1.5 times its height but only 1.02 times its width over
                    // 200 ms; the else branch animates it back to 1.0.
                    view.animate().scaleY(1.5f).scaleX(1.02f).setDuration(200L).start()
                    activity.tvCurrentTime.setTypeface(null, Typeface.BOLD)
                    activity.tvTotalTime.setTypeface(null, Typeface.BOLD)
                } else {
                    view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(200L).start()
                    activity.tvCurrentTime.setTypeface(null, Typeface.NORMAL)
                    activity.tvTotalTime.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }
}
