/*
 * Binds avatar names to cells by resolving each name to a drawable at bind time. A cell shows a
 * border while it has focus, and clicks are routed through onAvatarClick to the callback.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.AvatarViewHolder
import com.cinema.app.R

/** Avatar chooser grid: each name is a drawable; a click hands the name on. */
class AvatarAdapter(
    private val avatars: List<String>,
    private val onAvatarChosen: (String) -> Any?,
) : RecyclerView.Adapter<AvatarViewHolder>() {

    /**
     * The holder also receives the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AvatarViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_avatar, parent, false))

    override fun getItemCount() = avatars.size

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val name = avatars[position]
        val context = holder.itemView.context
        // getIdentifier gives 0 for an unknown name. The image is then left unset, so a recycled
        // cell keeps its earlier picture.
        val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (resId != 0) holder.avatarImage.setImageResource(resId)
        holder.itemView.setOnClickListener { onAvatarClick(name) }
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            holder.focusBorder.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }

    fun onAvatarClick(name: String) {
        onAvatarChosen(name)
    }
}
