// Stand-in for kotlinx.coroutines.Dispatchers.IO under the name the code uses.
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
