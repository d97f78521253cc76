/*
 * Records in shared holders that a scroll was requested and which position it targets, then starts
 * a smooth scroll. Other code can read those holders to learn where the list is heading.
 */
package app.content

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Lambda que scrolls o RecyclerView para a posição especificada.
 */
class ScrollToPositionLambda(
    private val didScroll: Ref.BooleanRef,
    private val targetPosition: Ref.IntRef,
    private val recyclerView: RecyclerView,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        didScroll.element = true
        targetPosition.element = position
        recyclerView.smoothScrollToPosition(position)
    }
}
