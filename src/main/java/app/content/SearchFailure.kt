/*
 * Search failure state; toString prints it as Error(message=…).
 */
package app.content

data class SearchFailure(val message: String) : SearchState() {
    override fun toString() = "Error(message=$message)"
}
