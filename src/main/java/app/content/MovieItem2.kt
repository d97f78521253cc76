package app.content

import com.cinema.app.model.VodStream

data class MovieItem2(
    val vodStream: VodStream,
) : AnimeItem() {
    override fun toString(): String = "Movie(vodStream=$vodStream)"
}
