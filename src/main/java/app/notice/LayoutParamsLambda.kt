package app.notice

import f0.k_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * 重组时重新调用 [orbitDot].
 */
class LayoutParamsLambda(
    val size: Float,
    val armRadius: Float,
    val velocity: Float,
    val delayMs: Float,
    val idleColor: Long,
    val activeColor: Long,
    val changed: Int
) : Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changedFlags: Int) {
        orbitDot(size, armRadius, velocity, delayMs, idleColor, activeColor, composer, com.bumptech.glide.c_2.D(changed or 1))
    }
}
