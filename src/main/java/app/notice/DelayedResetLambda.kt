package app.notice

import app.coroutines.TaskScope
import app.coroutines.delayFor
import app.theme.MutableFlag

/** Waits for the given delay, then clears the flag and runs the callback. */
class DelayedResetLambda(
    @JvmField val delayMillis: Long,
    @JvmField val onComplete: () -> Unit,
    @JvmField val visibleState: MutableFlag,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        delayFor(delayMillis)
        visibleState.value = false
        onComplete()
    }
}
