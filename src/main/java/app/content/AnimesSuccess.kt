/*
 * Success state of AnimesState, holding the loaded anime list.
 */
package app.content

data class AnimesSuccess(
    val animes: List<AnimeItem>
) : AnimesState() {
    override fun toString(): String = "Success(animes=$animes)"
}
