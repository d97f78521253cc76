/*
 * Anime list entry holding one series, beside AnimeMovieItem.
 */
package app.content

data class AnimeSeriesItem(val series: com.cinema.app.model.Series) : AnimeItem()
