// Stand-in for androidx.recyclerview.widget.ListAdapter with its differ exposed under the names the code uses
// (b = submitList with a commit callback, f = the current list); ListAdapter keeps its differ private.
package app.listeners

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class PagedListHolder<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    val differ = Differ()

    inner class Differ {
        @Suppress("UNCHECKED_CAST")
        fun b(list: List<Any?>?, commitCallback: Runnable?) = submitList(list as List<T>?, commitCallback)

        val f: List<T> get() = currentList
    }
}
