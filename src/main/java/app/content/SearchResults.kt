package app.content

data class Success(val movies: List<com.cinema.app.model.VodStream>, val series: List<com.cinema.app.model.Series>) : FavoritesState()
