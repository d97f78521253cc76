package app.content

data class AnimesSuccess(
    val animes: List<Any>
) : AnimesState() {
    override fun toString(): String = "Success(animes=$animes)"
}
