// Stand-in for kotlinx.coroutines builders under the name the code uses: D = launch, N = withContext,
// c = async (v = await).
package androidx.leanback.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * D ignores start and mask, unlike kotlinx launch, so each job starts in the default mode.
 */
object l1_2 {
    @JvmStatic
    fun D(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    suspend fun <T> N(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    @JvmStatic
    suspend fun <T> N(context: CoroutineContext, block: suspend () -> T): T = withContext(context) { block() }

    fun <T> c(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Async<T> = Async(scope.async(block = block))

    class Async<T>(private val deferred: Deferred<T>) {
        suspend fun v(): T = deferred.await()
    }
}
