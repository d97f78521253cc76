// Stand-in for a merged holder class of seven references (a..g) read by the kept i2_2.
package androidx.appcompat.widget

class t4_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any? = null,
    @JvmField val d: Any? = null,
    @JvmField val e: Any? = null,
    @JvmField val f: Any? = null,
    @JvmField val g: Any? = null,
)
