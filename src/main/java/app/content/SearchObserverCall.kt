package app.content

import app.ui.state.StateObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The observer's collect step called with an explicit continuation (LengthCheckContinuation re-enters it)
fun StateObserver.invoke(value: Any?, continuation: Continuation<Any?>): Any? =
    suspend { b(value) }.startCoroutineUninterceptedOrReturn(continuation)
