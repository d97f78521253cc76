/*
 * Routes a keyboard editor action either to a click on a text view or to a search on the search
 * screen, depending on the mode given at construction.
 */
package app.content

import android.view.KeyEvent
import android.widget.TextView
import com.cinema.app.ui.SearchActivity

class EditorActionListener(
    private val target: KeyEvent.Callback,
    private val action: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Mode 0 needs a TextView target and reacts to id 6. Other modes need a SearchActivity and
        // react to id 3. The result is true only for the matching id, which marks the event as
        // consumed.
        when (action) {
            0 -> {
                val view = target as TextView
                if (actionId == 6) {
                    view.performClick()
                    return true
                }
                return false
            }
            else -> {
                val searchActivity = target as SearchActivity
                if (actionId == 3) {
                    searchActivity.performSearch()
                    return true
                }
                return false
            }
        }
    }
}
