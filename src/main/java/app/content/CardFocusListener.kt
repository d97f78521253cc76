/*
 * Reports combined focus to applyFocus: true while either the title or subtitle holds focus,
 * whichever view fired the event.
 */
package app.content

import android.view.View
import android.widget.TextView

class CardFocusListener(
    val applyFocus: (Boolean) -> Any?,
    val titleView: TextView,
    val subtitleView: TextView
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        applyFocus(titleView.isFocused || subtitleView.isFocused)
    }
}
