package app.notice

import app.graphics.ColorTools
import app.theme.Composer
import app.theme.ComposerImpl
import app.ui.BaseModifier
import kotlin.jvm.internal.Lambda

class CloseButtonLambda(@JvmField val variant: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = BaseModifier.EMPTY
        // Skip only when no input changed and the composer allows skipping.
        if ((changed and 0b1011) != 0b10 || !(composer as ComposerImpl).skipping) {
            androidx.compose.material3.l_2.b(
                com.bumptech.glide.c_2.s(),
                "Fechar",
                androidx.compose.foundation.layout.b_2.c(modifier, if (variant == 0) 16 else 18),
                ColorTools.withAlpha(androidx.compose.ui.graphics.a_2.b(0xFF00F7FF), 0.7f),
                composer,
                3504,
                0,
            )
        } else {
            (composer as ComposerImpl).skipToGroupEnd()
        }
    }

    companion object {
        /** Close icon padded by 16. */
        @JvmField
        val SMALL_PADDING = CloseButtonLambda(0)

        /** Close icon padded by 18. */
        @JvmField
        val LARGE_PADDING = CloseButtonLambda(1)
    }
}
