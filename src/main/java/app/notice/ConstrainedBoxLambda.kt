package app.notice

import app.layout.ConstraintsScope
import app.theme.Composer
import app.theme.ComposerImpl
import app.unit.ConstraintsOps
import kotlin.jvm.internal.Lambda

class ConstrainedBoxLambda(arity: Int) : Lambda<Unit>(arity), (ConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: ConstraintsScope, composer: Composer, changed: Int) {
        val dirty = if ((changed and 0b1110) == 0) {
            changed or (if ((composer as ComposerImpl).changed(scope)) 0b100 else 0b10)
        } else {
            changed
        }
        if ((dirty and 0b1011011) != 0b10010 || !(composer as ComposerImpl).skipping) {
            val density = scope.density
            val screenWidthPx = if (ConstraintsOps.hasBoundedWidth(scope.constraints)) {
                density.pxToDp(ConstraintsOps.maxWidth(scope.constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            val screenHeightPx = if (ConstraintsOps.hasBoundedHeight(scope.constraints)) {
                density.pxToDp(ConstraintsOps.maxHeight(scope.constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            loadingSpinner(screenWidthPx / 2f, screenHeightPx - 120, composer, 0)
        } else {
            (composer as ComposerImpl).skipToGroupEnd()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ConstrainedBoxLambda(3)
    }
}
