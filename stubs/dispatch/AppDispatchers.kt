// Stand-in for kotlinx.coroutines.Dispatchers.IO under the name the code uses.
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    val IO: CoroutineDispatcher get() = Dispatchers.IO
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
