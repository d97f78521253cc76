// Stand-ins for androidx.collection: h_2 = LongSparseArray, l_2 = SparseArrayCompat with its package-private
// arrays (p keys, o_3 values, c size), m_2.a = its DELETED marker.
package n

typealias h_2 = androidx.collection.LongSparseArray<Any?>

class l_2 {
    @JvmField var p: IntArray = IntArray(10)
    @JvmField var o_3: Array<Any?> = arrayOfNulls(10)
    @JvmField var c: Int = 0
}

object m_2 {
    @JvmField val a = Any()
}
