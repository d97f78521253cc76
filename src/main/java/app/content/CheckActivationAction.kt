package app.content

import androidx.leanback.widget.l1_2

import app.series.CategoriesLookup

/**
 * Consulta um código no repositório do [SeriesViewModel], fora da thread
 * principal. Devolve `true` quando a consulta traz algum resultado.
 */
class CheckActivationAction(
    private val owner: SeriesViewModel,
    private val code: String
) {
    suspend fun run(): Boolean {
        val result = l1_2.N(
            dispatch.AppDispatchers.IO,
            suspend { CategoriesLookup(owner.repository, code)() }
        )
        return result != null
    }
}
