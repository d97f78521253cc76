package app.content

data class ErrorState(val message: String) : SearchState() {
    override fun toString() = "Error(message=$message)"
}
