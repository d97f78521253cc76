/*
 * Calls repository.loadMovies and then repository.loadSeriesList one after the other, with no
 * category filter, and returns both results as a pair.
 */
package app.content

suspend fun AnimesViewModel.loginCheckCoroutine(): Pair<Result<Any?>, Result<Any?>> {
    val seriesResult = repository.loadMovies(username, password, null)
    val playlistResult = repository.loadSeriesList(username, password, null)
    return Pair(seriesResult, playlistResult)
}
