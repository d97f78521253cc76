package app.notice

import f0.k_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * 重组时重新调用 [loadingSpinner].
 */
class SpacingLambda(
    val size: Float,
    val wave: Float,
    val changed: Int
) : Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changedFlags: Int) {
        val flags = com.bumptech.glide.c_2.D(changed or 1)
        loadingSpinner(size, wave, composer, flags)
    }
}
