package app.content

/**
 * Runs both repository requests for the query, one after the other,
 * and returns their results as a pair.
 */
class ExtraContentLoader(
	val repository: AnimesViewModel,
	val query: String
) {
	suspend operator fun invoke(): Pair<Result<List<com.cinema.app.model.VodStream>>, Result<List<com.cinema.app.model.Series>>> {
		val repo = repository.repository
		val username = repository.username
		val password = repository.password
		val episodes = repo.loadMovies(username, password, query)
		val playlist = repo.loadSeriesList(username, password, query)
		return episodes to playlist
	}
}
