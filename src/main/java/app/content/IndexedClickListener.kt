package app.content

import android.view.View

// Sidebar button of the screen already shown: nothing to open.
class IndexedClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {}
}
