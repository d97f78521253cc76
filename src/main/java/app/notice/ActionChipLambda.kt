package app.notice

import f0.k_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * 重组时重新调用通知函数: variant 0 对应 [showToast], 其他对应 [showSnackbar].
 */
class ActionChipLambda(
    val text: String,
    val durationMillis: Long,
    val onClick: Function0<*>,
    val changedFlags: Int,
    val defaultFlags: Int,
    val variant: Int
) : Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changed: Int) {
        when (variant) {
            0 -> {
                showToast(text, durationMillis, onClick, composer, com.bumptech.glide.c_2.D(changedFlags or 1), defaultFlags)
                return
            }
            else -> {
                showSnackbar(text, durationMillis, onClick, composer, com.bumptech.glide.c_2.D(changedFlags or 1), defaultFlags)
                return
            }
        }
    }
}
