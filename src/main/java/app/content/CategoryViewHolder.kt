/*
 * Looks up a category row's name text, container and selected-dot views once when the holder is
 * created. Binding code can then reuse these references without searching the row again.
 */
package app.content

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

/**
 * ViewHolder para itens de categoria.
 */
class CategoryViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val tvCategoryName: TextView = itemView.findViewById(
        R.id.tv_category_name
    )
    val containerCategory: View = itemView.findViewById(
        R.id.container_category
    )
    val ivSelectedDot: View = itemView.findViewById(
        R.id.iv_selected_dot
    )
}
