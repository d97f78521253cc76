// Stand-in: kotlinx.coroutines.flow.FlowCollector under the name the code uses (b = emit).
package b8

import kotlinx.coroutines.flow.FlowCollector

interface f_2<T> : FlowCollector<T> {
    suspend fun b(value: T)

    override suspend fun emit(value: T) = b(value)
}
