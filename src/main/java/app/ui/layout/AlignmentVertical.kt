package app.ui.layout

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import geometry.CategoryMapper

class AlignmentVertical(val horizontalBias: Float, val verticalBias: Float) : Alignment {
    // Sizes are packed as width in the high 32 bits and height in the low 32 bits.
    fun calculateOffset(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // The low 32 bits hold heights, so this is half the free vertical space.
        val first = ((space.toInt()) - (size.toInt())).toFloat() / 2f
        // Half the free width is scaled by 1 + bias and mirrored for right-to-left. For example,
        // space 200, size 100 and bias 1 give 100.
        val second = ((if (layoutDirection == LayoutDirection.Ltr) horizontalBias else horizontalBias * (-1)) + 1f) * (((space shr 32).toInt() - (size shr 32).toInt()).toFloat() / 2f)
        // The horizontal offset is passed first and the vertical offset second.
        return CategoryMapper.pack(second.roundToInt(), ((1 + verticalBias) * first).roundToInt())
    }
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is AlignmentVertical) return false; return horizontalBias.compareTo(other.horizontalBias) == 0 && verticalBias.compareTo(other.verticalBias) == 0 }
    override fun hashCode(): Int { val iHorizontalBias = horizontalBias.hashCode() * 31; return verticalBias.hashCode() + iHorizontalBias }
    override fun toString(): String = "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
}
