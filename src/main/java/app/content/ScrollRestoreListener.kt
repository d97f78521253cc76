/*
 * While isScrolling is false, any horizontal scroll is stopped and the list jumps back to
 * itemPosition. The owner controls this through the shared refs.
 */
package app.content

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollRestoreListener(
    private val isScrolling: Ref.BooleanRef,
    private val itemPosition: Ref.IntRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (!isScrolling.element && dx != 0) {
            rv.stopScroll()
            val position = itemPosition.element
            // A negative position only stops the scroll, with no jump.
            if (position >= 0) {
                rv.scrollToPosition(position)
            }
        }
    }

    override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
        // State 0 is idle, so once scrolling settles, later horizontal movement is snapped back.
        if (state == 0) {
            isScrolling.element = false
        }
    }
}
