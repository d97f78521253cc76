// Stand-in for a merged helper class: T0 = a new ArrayList of a collection,
// Z = Compose ui-unit Int.sp (a TextUnit packed as a Long).
package androidx.core.view

object t_2 {
    @JvmStatic fun T0(elements: Collection<*>): ArrayList<Any?> = ArrayList(elements)

    @JvmStatic fun Z(value: Int): Long = 0x100000000L or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xFFFFFFFFL)
}
