package app.content

suspend fun CatalogViewModel.loginCheckCoroutine(): Pair<Result<Any?>, Result<Any?>> {
    val seriesResult = repository.loadSeriesDetail(username, password, null)
    val playlistResult = repository.loadPlaylist(username, password, null)
    return Pair(seriesResult, playlistResult)
}
