/*
 * Error state for series info. Equality and hash depend only on the message, and toString prints
 * Error(message=…).
 */
package app.content

class SeriesInfoError(val message: String) : UiState() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is SeriesInfoError && message == other.message
    }

    public override fun hashCode(): Int {
        return message.hashCode()
    }

    public override fun toString(): String {
        return "Error(message=" + message + ")"
    }
}
