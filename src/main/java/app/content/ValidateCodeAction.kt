package app.content

import androidx.leanback.widget.l1_2

import app.series.CachedCategoriesLoader2

/**
 * Consulta um código de ativação no repositório, fora da thread principal.
 * Devolve `true` quando a consulta traz algum resultado.
 */
class ValidateCodeAction(
    private val owner: MoviesViewModel,
    private val code: String
) {

    suspend fun run(): Boolean {
        val result = l1_2.N(dispatch.AppDispatchers.IO, suspend { CachedCategoriesLoader2(owner.repository, code).load() })
        return result != null
    }
}
