/*
 * Wraps the stored credentials so that invoke() loads live categories from the repository.
 */
package app.series

class LoginLambda(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String
) {
    suspend fun invoke() = repository.loadLiveCategories(username, password)
}
