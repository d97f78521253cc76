package app.content

data class KidsLoaded(
    val content: List<ListEntry>
) : KidsUiState() {
    /**
     * Prints as Success rather than with the class name KidsLoaded.
     */
    override fun toString(): String = "Success(content=$content)"
}
