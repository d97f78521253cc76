/*
 * Base of the series info states; UiLoading is the loading state.
 */
package app.content

abstract class UiState

object UiLoading : UiState()
