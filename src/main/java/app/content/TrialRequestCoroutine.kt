/*
 * Suspends on the login API client's gerarTesteGratis call for username and returns its result.
 */
package app.content

import com.cinema.app.api.ApiClient

class TrialRequestCoroutine(
    private val username: String
) {

    suspend fun request() =
        ApiClient.loginInstance
            .gerarTesteGratis(username)
}
