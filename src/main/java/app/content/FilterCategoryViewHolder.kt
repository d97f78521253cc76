/*
 * Row holder for a category filter list. It finds the name text, container and selection dot once,
 * at creation, so binding does not search for them again.
 */
package app.content

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

class FilterCategoryViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(R.id.tv_category_name)
    val container: View = itemView.findViewById(R.id.container_category)
    val selectedDot: View = itemView.findViewById(R.id.iv_selected_dot)

    companion object {
        const val NONE = 0
    }
}
