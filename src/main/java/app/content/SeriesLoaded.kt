package app.content

data class SeriesLoaded(val series: com.cinema.app.model.Series) : AnimeItem()
