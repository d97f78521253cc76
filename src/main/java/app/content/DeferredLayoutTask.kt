package app.content

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Posted after the avatar grid is shown: sets its columns and focuses the first avatar.
class DeferredLayoutTask(private val recyclerView: RecyclerView, private val spanCount: Int) : Runnable {
    override fun run() {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = spanCount
        recyclerView.getChildAt(0)?.requestFocus()
    }
}
