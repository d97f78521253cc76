package app.content

data class ErrorState3(val message: String) : SearchState() {
    override fun toString() = "Error(message=$message)"
}
