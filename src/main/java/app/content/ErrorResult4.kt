/*
 * Error UI result holding a message; two instances are equal, and hash alike, exactly when their
 * messages match.
 */
package app.content

class ErrorResult4(val message: String) : UiResult() {
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is ErrorResult4) return false; if (message != other.message) return false; return true }
    override fun hashCode(): Int = message.hashCode()
    override fun toString(): String = "Error(message=$message)"
}
