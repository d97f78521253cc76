/*
 * Reacts to text changes on two screens, chosen by kind: 0 enables or disables the login button,
 * and any other value delays the search.
 */
package app.content

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.SearchActivity

internal class InputWatcher(
    private val kind: Int,
    private val target: AppCompatActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: android.text.Editable?) {
        when (kind) {
            0 -> {
                val activity = target as LoginActivity
                // The button works only with 16 or more characters while no submit is running;
                // null text counts as length 0.
                val valid = (s?.length ?: 0) >= 16 && !activity.isSubmitting
                activity.btnEnter.isClickable = valid
                activity.btnEnter.alpha = if (valid) 1.0f else 0.5f
            }
            else -> {
                val activity = target as SearchActivity
                // The previous runnable is removed before a new one is posted, so only the last
                // edit within 500 ms starts a search. For example, three quick keystrokes run it
                // once.
                activity.searchRunnable?.let { activity.handler.removeCallbacks(it) }
                activity.searchRunnable = androidx.appcompat.app.ActivityRunnable(20, s, activity).also { task ->
                    activity.handler.postDelayed(task, 500)
                }
            }
        }
    }
}
