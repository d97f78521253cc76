@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import app.ui.state.StateObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LengthCheckContinuation(val owner: StateObserver, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    /**
     * The label records the suspension point, and its sign bit is set on every resume.
     */
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The whole Result wrapper is stored, not unwrapped, before re-entering.
        this.result = result
        // The sign bit tells the resumed call that it is re-entered from this continuation.
        this.label = this.label or Integer.MIN_VALUE
        return owner.invoke(null, this)
    }
}
