// Stand-in for a kotlinx.coroutines completion handler (b = invoke).
package h8

fun interface i_2 {
    fun b()
}
