/*
 * Keeps a single selected position over a fixed category list. When the selection changes it
 * redraws only the old and new rows, then reports the clicked category through the callback.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.CategoryViewHolder
import com.cinema.app.R
import com.cinema.app.model.Category

// Category sidebar of the Animes screen ("Todos" first), selected dot on the chosen one
class AnimeCategoryAdapter(
    private val categories: List<Category>,
    private val onCategoryClick: (Category) -> Unit,
) : RecyclerView.Adapter<CategoryViewHolder>() {
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_category, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        val isSelected = position == selectedPosition
        holder.tvCategoryName.text = category.categoryName
        holder.containerCategory.isSelected = isSelected
        holder.tvCategoryName.isSelected = isSelected
        holder.ivSelectedDot.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.containerCategory.setOnClickListener {
            val previous = selectedPosition
            // The position is read at click time, because rows may have moved since binding;
            // previous is saved first so that both rows rebind. Clicking the row that is already
            // selected notifies it twice and still reports it.
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onCategoryClick(category)
        }
    }

    override fun getItemCount(): Int = categories.size
}
