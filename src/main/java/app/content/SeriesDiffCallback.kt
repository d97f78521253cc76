/*
 * DiffUtil callback shared by VodStream and Series lists. Identity comes from the id field that
 * kind selects, and contents are compared with the items' own equals.
 */
package app.content

import androidx.recyclerview.widget.DiffUtil
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

// kind 0: VodStream lists (same streamId), kind 1: Series lists (same seriesId)
class SeriesDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        // Any kind other than 0 casts to Series, so pairing a kind with the wrong item type throws
        // ClassCastException.
        0 -> (oldItem as VodStream).streamId == (newItem as VodStream).streamId
        else -> (oldItem as Series).seriesId == (newItem as Series).seriesId
    }

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
