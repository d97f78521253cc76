/*
 * Anime list entry holding one movie stream; prints as Movie(vodStream=…).
 */
package app.content

import com.cinema.app.model.VodStream

data class AnimeMovieItem(
    val vodStream: VodStream,
) : AnimeItem() {
    override fun toString(): String = "Movie(vodStream=$vodStream)"
}
