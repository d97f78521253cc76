// Stand-in for a merged helper class: c0 = androidx.lifecycle.viewModelScope, T0 = a new ArrayList of a collection,
// Z = Compose ui-unit Int.sp (a TextUnit packed as a Long).
package androidx.core.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object t_2 {
    @JvmStatic fun c0(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic fun T0(elements: Collection<*>): ArrayList<Any?> = ArrayList(elements)

    @JvmStatic fun Z(value: Int): Long = 0x100000000L or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xFFFFFFFFL)
}
