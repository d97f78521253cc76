/*
 * Maps a genre or cast object to its name: kind 0 casts to TmdbGenre, and any other kind casts to
 * TmdbCast.
 */
package app.series

import com.cinema.app.model.TmdbCast
import com.cinema.app.model.TmdbGenre

internal class NameSelector(private val kind: Int) : Function1<Any?, String> {
    override fun invoke(p1: Any?): String = when (kind) {
        0 -> (p1 as TmdbGenre).name
        else -> (p1 as TmdbCast).name
    }

    companion object {
        @JvmField
        val GENRE_NAMES = NameSelector(0)

        @JvmField
        val CAST_NAMES = NameSelector(1)
    }
}
