package app.content

data class Series(val series: app.content.Series) : SearchResultItem()
