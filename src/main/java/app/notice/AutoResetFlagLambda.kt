package app.notice

import f0.f1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 等待 [delayMillis] 再加上 1 秒后, 把 [flag] 设为 false.
 */
class AutoResetFlagLambda(
    val delayMillis: Long,
    val flag: f1_2
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        delay(delayMillis + SafeDelayTimeMillis)
        flag.value = false
    }

    companion object {
       private const val SafeDelayTimeMillis = 1_000L
    }
}
