package app.ui.layout

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class HorizontalBiasAlignment(val bias: Float) : GenreLoader {
    /**
     * Bias -1 is the start and 1 is the end, mirrored for right-to-left. For example, width 100
     * with bias 0.5 in Ltr gives 75.
     */
    fun calculateX(width: Int, layoutDirection: LayoutDirection): Int = ((1 + (if (layoutDirection == LayoutDirection.Ltr) bias else -bias)) * (width / 2f)).roundToInt()
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is HorizontalBiasAlignment) return false; return bias.compareTo(other.bias) == 0 }
    override fun hashCode(): Int = bias.toBits()
    override fun toString(): String = "Horizontal(bias=$bias)"
}
