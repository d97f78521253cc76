/*
 * Adapter for the kids' category list: it binds a fixed list of Category to rows and highlights
 * the row at selectedPosition. Each bind recomputes the highlight from that field and attaches new
 * click and key listeners that capture the row's position. Clicks go through a
 * CategorySelectHandler that holds this adapter.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.CategorySelectHandler
import com.cinema.app.R
import com.cinema.app.model.Category
import app.content.CategoryClickListener
import content.CategoryKeyListener
import app.content.CategoryViewHolder
import app.content.indicator
import app.content.root
import app.content.title

/**
 * Adapter para as categorias da tela infantil
 */
class KidsCategoryAdapter(
    val categories: List<Category>,
    val onCategoryClick: (Category) -> Unit,
) : RecyclerView.Adapter<CategoryViewHolder>() {
    /**
     * Starts at 0, so the first category is highlighted. Changing this field does not redraw
     * anything; rows update only when they are bound again.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        val categoryCount = categories.size
        val isSelected = position == selectedPosition
        // A new handler and new listeners are created on every bind, so a recycled row never keeps
        // the position of the item it showed before.
        val handler = CategorySelectHandler(this, position, 3)

        val title = holder.title
        title.text = category.categoryName
        val root = holder.root
        // Both the root and the title get the selected flag, so selected-state colours and
        // backgrounds on either view react.
        root.isSelected = isSelected
        title.isSelected = isSelected
        // O indicador só aparece na categoria selecionada
        holder.indicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        root.setOnClickListener(CategoryClickListener(handler, category, 2))
        // The key listener receives this row's position and the total category count.
        root.setOnKeyListener(CategoryKeyListener(position, categoryCount, 2))
    }

    override fun getItemCount(): Int = categories.size
}
