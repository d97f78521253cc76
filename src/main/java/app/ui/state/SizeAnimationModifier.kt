package app.ui.state

import f0.f1_2
import f0.r2_2
import app.ui.state.g_2
import app.ui.state.u_2
import app.ui.state.v_2
import q.q0_2

class SizeAnimationModifier(
    val sizeAnimation: q0_2,
    val offsetAnimation: q0_2,
    val expand: r2_2,
    val shrink: r2_2,
    alignment: f1_2
) : ModifierElementBase() {
    val alignment: r2_2 = alignment
    var currentAlignment: o0.d_2? = null
    /**
     * Built once per modifier, so every measure pass hands the same spec function to
     * sizeAnimation.
     */
    val sizeTransform = MapEntryFormatter(0, this)

    override fun a(
        s: c1.w_2,
        k: c1.s_2,
        c: Long
    ): c1.u_2 {
        val b = k.b(c)
        val targetSize = androidx.core.view.t_2.c(b.c, b.o)

        // The animated size is packed, so width 300 and height 200 is (300 shl 32) or 200.
        val animatedSize = (sizeAnimation.a(sizeTransform, v_2(this, targetSize, 0)).value as s1.h_2).a
        val animatedOffset = (offsetAnimation.a(g_2.t, v_2(this, targetSize, 1)).value as s1.g_2).a
        val current = currentAlignment
        // With no alignment set, the offset is s1.g_2.c. Alignment is always computed with Ltr.
        val alignmentOffset = if (current != null) {
            (current as o0.g_2).a(targetSize, animatedSize, s1.i_2.Ltr)
        } else {
            s1.g_2.c
        }

        // Width and height are packed into the high and low 32 bits
        return a1.a_2.i(
            s,
            (animatedSize shr 32).toInt(),
            (animatedSize and 0xFFFFFFFFL).toInt(),
            u_2(b, alignmentOffset, animatedOffset)
        )
    }
}
