package content

import android.view.KeyEvent
import android.view.View

// Keeps the focus inside the category list at its first and last row
class CategoryKeyListener(
    private val position: Int,
    private val count: Int,
    private val kind: Int
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) ||
            (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position == count - 1)
    }
}
