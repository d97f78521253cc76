/*
 * Lists categories as a single-selection filter: a click marks the row selected, redraws the old
 * and new rows, then passes the category to onClick. Adult categories get a lock icon. A key
 * listener consumes D-pad UP on the first row and DOWN on the last row so focus stays in the list,
 * while key-up events and other keys pass through.
 */
package com.cinema.app.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.model.Category
import com.cinema.app.util.AdultContentLock
import app.content.FilterCategoryViewHolder as CategoryViewHolder

class FilterCategoryAdapter(
    private val categories: List<Category>,
    private val onClick: (Category) -> Any?
) : RecyclerView.Adapter<CategoryViewHolder>() {

    /**
     * Position of the selected row, or -1 when none has been chosen yet.
     */
    private var selectedPosition: Int = -1

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // Captured at bind time so the key listener can find the last row. With 6 categories, DOWN
        // on index 5 and UP on index 0 are consumed.
        val itemCount = categories.size
        val isSelected = position == selectedPosition

        holder.nameView.text = category.categoryName
        holder.container.isSelected = isSelected
        holder.nameView.isSelected = isSelected
        holder.selectedDot.visibility = if (isSelected) View.VISIBLE else View.GONE

        // The lock is drawn at the end of the name. Other rows have all compound drawables cleared
        // so a recycled row never keeps a lock.
        if (AdultContentLock.isAdultCategory(category.categoryName)) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        holder.container.setOnClickListener {
            // Rebinding only the previous and new positions is enough to move the highlight, since
            // no other row can be selected.
            val previousSelected = selectedPosition
            selectedPosition = position
            if (previousSelected != -1) {
                notifyItemChanged(previousSelected)
            }
            notifyItemChanged(position)
            
            // The caller is notified after the highlight has moved.
            onClick(category)
        }

        // Navegação D-Pad: mantém o foco dentro da lista no primeiro e no último item
        holder.container.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            event.action == KeyEvent.ACTION_DOWN &&
                ((keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) ||
                    (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position == itemCount - 1))
        }
    }
}
