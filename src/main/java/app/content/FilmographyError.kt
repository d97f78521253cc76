/*
 * Filmography state that carries only an error message.
 */
package app.content

data class FilmographyError(val message: String) : FilmographyState() {
    override fun toString(): String = "Error(message=$message)"
}
