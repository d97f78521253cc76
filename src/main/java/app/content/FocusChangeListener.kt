/*
 * One focus listener where kind picks the reaction: show an avatar's border, scale and outline a
 * poster card, show a target view, or pass the edit fields on to c_2.
 */
package app.content

import android.view.View
import android.widget.EditText
import com.google.android.material.datepicker.c_2

class FocusChangeListener(val kind: Int, val target: Any?) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, f: Boolean) {
        when (kind) {
            0 -> (target as AvatarViewHolder).focusBorder.visibility = if (f) View.VISIBLE else View.GONE
            // A focused card grows to 1.3x with 12 units of elevation over 150 ms; losing focus
            // restores 1x, zero elevation and no border.
            1 -> { val h = target as PosterCardViewHolder; val s = if (f) 1.3f else 1f; v.animate().scaleX(s).scaleY(s).translationZ(if (f) 12f else 0f).setDuration(150L).start(); h.cardView?.foreground = if (f) h.borderDrawable else null }
            2 -> (target as View?)?.visibility = if (f) View.VISIBLE else View.GONE
            else -> c_2.a(target as Array<EditText>, v, f)
        }
    }
}
