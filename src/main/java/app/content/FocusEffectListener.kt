/*
 * Applies a focus effect to a view, with the effect picked by kind. Most kinds animate over 150
 * ms: gaining focus grows the view to 1.15 times its size and raises its translationZ, and losing
 * focus returns it to 1.0 and zero. Kind 5 moves an EditText's cursor to the end of its text.
 * Kinds 6 and 7 show or hide a child focus_border view instead of animating.
 */
package app.content

import android.view.View
import android.widget.EditText
import com.cinema.app.R

class FocusEffectListener(private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val scale = if (hasFocus) 1.15f else 1.0f
                // Kind 0 lifts a focused view to 8; every other animated kind uses 10.
                val elevation = if (hasFocus) 8f else 0f
                view.animate().scaleX(scale).scaleY(scale).translationZ(elevation).setDuration(150).start()
            }
            1 -> {
                val scale = if (hasFocus) 1.15f else 1.0f
                val elevation = if (!hasFocus) 0f else 10f
                view.animate().scaleX(scale).scaleY(scale).translationZ(elevation).setDuration(150).start()
            }
            2 -> {
                val scale = if (hasFocus) 1.15f else 1.0f
                val elevation = if (!hasFocus) 0f else 10f
                view.animate().scaleX(scale).scaleY(scale).translationZ(elevation).setDuration(150).start()
            }
            3 -> {
                val scale = if (hasFocus) 1.15f else 1.0f
                val elevation = if (!hasFocus) 0f else 10f
                view.animate().scaleX(scale).scaleY(scale).translationZ(elevation).setDuration(150).start()
            }
            4 -> {
                val scale = if (hasFocus) 1.15f else 1.0f
                val elevation = if (!hasFocus) 0f else 10f
                view.animate().scaleX(scale).scaleY(scale).translationZ(elevation).setDuration(150).start()
            }
            5 -> {
                if (hasFocus) {
                    // The cast throws ClassCastException if kind 5 is set on anything but an
                    // EditText.
                    val editText = view as EditText
                    // Selecting at the text length puts the cursor after the last character, for
                    // example index 5 for "hello".
                    editText.setSelection(editText.text.length)
                }
            }
            6 -> {
                // The safe call leaves the view unchanged when it has no focus_border child. GONE
                // also gives up the border's layout space.
                view.findViewById<View>(R.id.focus_border)
                    ?.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            7 -> {
                view.findViewById<View>(R.id.focus_border)
                    ?.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            8 -> {
                val scale = if (hasFocus) 1.15f else 1.0f
                val elevation = if (!hasFocus) 0f else 10f
                view.animate().scaleX(scale).scaleY(scale).translationZ(elevation).setDuration(150).start()
            }
            else -> {
                val scale = if (hasFocus) 1.15f else 1.0f
                val elevation = if (!hasFocus) 0f else 10f
                view.animate().scaleX(scale).scaleY(scale).translationZ(elevation).setDuration(150).start()
            }
        }
    }
}
