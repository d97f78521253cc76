/*
 * Returns true when CachedCategoriesLoader2, run with the owner's repository and key on the IO
 * dispatcher, yields a non-null result.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccessChecker(
    private val owner: MoviesViewModel,
    private val key: String
) {
    suspend operator fun invoke(): Boolean {
        return withContext(Dispatchers.IO) {
            app.series.CachedCategoriesLoader2(owner.repository, key).load()
        } != null
    }
}
