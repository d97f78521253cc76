// Stand-ins for kotlinx.coroutines.sync.Mutex.lock/unlock under their minified names (c, d).
package app.series

import kotlinx.coroutines.sync.Mutex

suspend fun Mutex.c(owner: Any?) = lock(owner)

fun Mutex.d(owner: Any?) = unlock(owner)
