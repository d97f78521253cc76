package app.content

data class ErrorState2(
    val message: String,
) : UiState() {
    override fun toString(): String = "Error(message=$message)"
}
