package app.content

data class ErrorState2(
    val message: String,
) : AppState() {
    override fun toString(): String = "Error(message=$message)"
}
