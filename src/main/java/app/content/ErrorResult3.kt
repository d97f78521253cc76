package app.content

data class ErrorResult3(val message: String) : HomeUiState() {
    /**
     * Prints as Error rather than with the class name ErrorResult.
     */
    override fun toString(): String = "Error(message=$message)"
}
