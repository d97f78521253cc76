/*
 * Kids screen error state with a message; prints as Error(message=…).
 */
package app.content

data class KidsError(val message: String) : KidsUiState() {
    override fun toString(): String = "Error(message=$message)"
}
