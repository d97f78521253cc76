// Stand-in for androidx.collection ContainerHelpers.binarySearch (package-private): a(array, value, size).
package o

object a_2 {
    @JvmStatic
    fun a(array: IntArray, value: Int, size: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value) lo = mid + 1 else if (midVal > value) hi = mid - 1 else return mid
        }
        return lo.inv()
    }
}
