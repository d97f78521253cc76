/*
 * Wraps a Series as a list entry with a readable toString.
 */
package app.content

import com.cinema.app.model.Series

data class SeriesItem(val series: Series) : ListEntry() {
    override fun toString(): String = "Series(series=$series)"
}
