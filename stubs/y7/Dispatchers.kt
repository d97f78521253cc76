// Stand-in for kotlinx.coroutines names: r0_2.b = Dispatchers.IO.
package y7

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object r0_2 {
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO
}
