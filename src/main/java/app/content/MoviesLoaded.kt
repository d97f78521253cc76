package app.content

data class MoviesLoaded(
    val content: List<ListEntry>
) : KidsUiState() {
    /**
     * Prints as Success rather than with the class name MoviesLoaded.
     */
    override fun toString(): String = "Success(content=$content)"
}
