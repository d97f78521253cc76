package app.content

data class SearchUiError(val message: String) : SearchUiState() {
    /**
     * Prints as Error rather than with the class name SearchUiError.
     */
    override fun toString(): String = "Error(message=$message)"
}
