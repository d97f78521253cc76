// Stand-ins for kotlinx.coroutines.flow: FlowCollector, MutableStateFlow(x), asStateFlow().
package app.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

object StateFactory {
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

fun <T> ReadOnlyStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
