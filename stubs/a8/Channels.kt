// Stand-ins for kotlinx.coroutines channel-flow internals: t_2 = a producer scope, k_2 its collector whose
// channel (q) takes each value (o = send).
package a8

import kotlinx.coroutines.channels.SendChannel

interface t_2<T>

class k_2<T>(val q: Sender<T>) : t_2<T> {
    class Sender<T>(private val channel: SendChannel<Any?>) {
        suspend fun o(value: Any?) = channel.send(value)
    }
}
