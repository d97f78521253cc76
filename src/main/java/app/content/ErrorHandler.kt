/*
 * An error callback that takes a message and ignores it; DEFAULT is one shared instance.
 */
package app.content

import kotlin.jvm.internal.Lambda

class ErrorHandler(arity: Int) : Lambda<Unit>(arity), Function1<String, Unit> {

	companion object {
		@JvmField
		val DEFAULT = ErrorHandler(1)
	}

	override fun invoke(error: String) {
		// no-op
	}
}
