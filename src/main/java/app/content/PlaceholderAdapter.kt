/*
 * Serves as a RecyclerView adapter that reports zero items. The list therefore asks for no
 * holders, and the blank View holder only satisfies the adapter contract.
 */
package app.content

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter vazio usado como placeholder em RecyclerViews.
 */
class PlaceholderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = EmptyViewHolder(View(parent.context))
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount() = 0
}
