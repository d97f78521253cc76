package app.content

import com.cinema.app.model.VodStream

data class MovieItem2(
    val vodStream: VodStream,
) : ContentItem() {
    override fun toString(): String = "Movie(vodStream=$vodStream)"
}
