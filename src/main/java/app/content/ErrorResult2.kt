package app.content

data class ErrorResult2(val message: String) : KidsUiState() {
    override fun toString(): String = "Error(message=$message)"
}
