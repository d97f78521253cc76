/*
 * Movies error state; toString prints it as Error(message=…).
 */
package app.content

data class MoviesError(
    val message: String
) : MoviesState() {
    override fun toString(): String = "Error(message=$message)"
}
