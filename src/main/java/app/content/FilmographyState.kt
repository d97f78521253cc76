/*
 * Base of filmography lookup results; Success carries no data.
 */
package app.content

abstract class FilmographyState {
    object Success : FilmographyState()
}
