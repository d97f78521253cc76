package app.content

data class ErrorResult(
    val message: String
) : MoviesState() {
    override fun toString(): String = "Error(message=$message)"
}
