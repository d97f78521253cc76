// Stand-ins for kotlinx.coroutines names: r0_2.b / AppDispatchers.io = Dispatchers.IO,
// n0_2.a = delay, e0_2 = CoroutineScope.
package y7

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

object r0_2 {
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO
}

object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}

object n0_2 {
    suspend fun a(timeMillis: Long) = delay(timeMillis)
}

typealias e0_2 = CoroutineScope
