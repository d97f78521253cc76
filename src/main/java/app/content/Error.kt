package app.content

data class Error(val message: String) : SeriesState()
