/*
 * Routes key presses for three different screens, with kind choosing how target is cast. Kind 0
 * makes Enter or D-pad centre submit login, and kind 1 steers D-pad left/right across a row of
 * poster cards. Any other kind runs a search on Enter. Returning true consumes the key, and false
 * lets Android's default handling go on.
 */
package app.content

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.SearchActivity

class KeyHandler(private val kind: Int, private val target: Any) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val activity = target as LoginActivity
                // A null event throws here, and only key-down events act, so a single press is not
                // handled twice.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The isSubmitting check keeps a repeated press from starting a second
                        // login while one is running.
                        if (activity.btnEnter.isClickable && !activity.isSubmitting) {
                            activity.btnEnter.performClick()
                            return true
                        }
                    }
                }
            }
            1 -> {
                val holder = target as PosterCardViewHolder
                if (event!!.action == KeyEvent.ACTION_DOWN && holder.layoutManager != null) {
                    val pos = holder.bindingAdapterPosition
                    // A holder without a bound position (for example during a layout change) is
                    // left to default handling.
                    if (pos == RecyclerView.NO_POSITION) return false
                    val adapter = holder.bindingAdapter
                    // With no adapter totalItems is 0, so a right press is always swallowed.
                    val totalItems = if (adapter != null) adapter.itemCount else 0
                    val scrollToPage = holder.onScrollToPage
                    val lm = holder.layoutManager!!
                    // Returning false lets the default focus search move to the neighbouring card
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Left on the first card moves focus to the sidebar home button and
                            // consumes the key, even when that button is missing.
                            if (pos == 0) {
                                val sidebarHome = holder.itemView.rootView.findViewById<View>(R.id.btn_sidebar_home)
                                if (sidebarHome != null) {
                                    sidebarHome.requestFocus()
                                }
                                return true
                            } else {
                                val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
                                // For example, pos 5 with first fully visible item 5 asks for a
                                // scroll to 4 before default focus moves there.
                                if (pos - 1 < firstVisible && scrollToPage != null) {
                                    scrollToPage(pos - 1)
                                }
                                return false
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            if (pos < totalItems - 1) {
                                val lastVisible = lm.findLastCompletelyVisibleItemPosition()
                                if (pos + 1 > lastVisible && scrollToPage != null) {
                                    scrollToPage(pos + 1)
                                }
                                return false
                            }
                            // Last card: swallow the key so focus stays here
                            return true
                        }
                    }
                }
            }
            else -> {
                val activity = target as SearchActivity
                // Only Enter triggers the search here; D-pad centre is left to default handling.
                if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    activity.performSearch()
                    return true
                }
            }
        }
        return false
    }
}
