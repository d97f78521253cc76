package app.content

data class Success(val movies: List<com.cinema.app.model.Movie>, val series: List<app.content.Series>) : FavoritesState()
