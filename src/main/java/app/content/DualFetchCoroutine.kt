/*
 * Loads movies and then series with the owning view model's credentials, and returns both Result
 * values as a pair with movies first.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import kotlinx.coroutines.CoroutineScope

class DualFetchCoroutine(
    val owner: AnimesViewModel
) : suspend (CoroutineScope) -> Pair<Result<List<VodStream>>, Result<List<Series>>> {
    override suspend fun invoke(scope: CoroutineScope): Pair<Result<List<VodStream>>, Result<List<Series>>> {
        val repository = owner.repository
        val username = owner.username
        val password = owner.password

        // Executa as duas rotas em sequência e devolve os dois resultados
        val firstResult = repository.loadMovies(username, password, null)
        // This call starts only after the movie call has returned; both calls get null as their
        // third argument.
        val secondResult = repository.loadSeriesList(username, password, null)
        return Pair(firstResult, secondResult)
    }
}
