package app.notice

import app.theme.MutableFlag
import kotlin.jvm.internal.Lambda

class ResetStateLambda(
    @JvmField val onDismiss: () -> Unit,
    @JvmField val visibleState: MutableFlag,
    @JvmField val tag: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (tag) {
            0 -> {
                visibleState.value = false
                onDismiss()
            }
            else -> {
                visibleState.value = false
                onDismiss()
            }
        }
    }
}
