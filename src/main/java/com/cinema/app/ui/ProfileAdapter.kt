/*
 * Binds a list of nullable profiles to a horizontal row of tiles, where a null entry becomes the
 * "add" tile and every other entry becomes a profile tile. getItemViewType turns null versus
 * non-null into type 1 or 0, onCreateViewHolder picks the layout from that type and stores it in
 * the holder, and onBindViewHolder branches on the stored type. The caller owns the profiles list
 * and editMode, and must call a notify method after changing either.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.ProfileViewHolder
import app.listeners.ClickHandler
import app.content.FocusEffectListener
import app.content.DialogClickListener
import com.cinema.app.R
import com.cinema.app.model.Profile

class ProfileAdapter(
    val onProfileClick: (Profile?) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing this list does not refresh the view by itself; loadProfiles in the activity
     * follows the assignment with notifyDataSetChanged.
     */
    var profiles: List<Profile?> = emptyList()
    /**
     * Read only while binding, so a change shows on a tile only after that tile is rebound.
     */
    var editMode: Boolean = false

    override fun getItemCount(): Int = profiles.size

    override fun getItemViewType(position: Int): Int {
        // A null entry gets type 1, so a list of [A, B, null] yields types 0, 0, 1.
        return if (profiles[position] == null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = if (viewType == 1) R.layout.item_profile_add else R.layout.item_profile
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // The view type goes into the holder so that binding can branch on it without looking at
        // the list again.
        return ProfileViewHolder(viewType, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder this adapter gets was made by onCreateViewHolder
        // above.
        val viewHolder = holder as ProfileViewHolder
        val profile = profiles[position]
        val isEdit = editMode
        val clickAction = onProfileClick

        if (viewHolder.viewType == 1) {
            viewHolder.itemView.setOnClickListener(ClickHandler(5, clickAction))
            viewHolder.itemView.setOnFocusChangeListener(FocusEffectListener(6))
        } else {
            val avatarView = viewHolder.itemView.findViewById<android.widget.ImageView>(R.id.iv_avatar)
            val nameView = viewHolder.itemView.findViewById<android.widget.TextView>(R.id.tv_name)
            val editOverlay = viewHolder.itemView.findViewById<View>(R.id.edit_overlay)
            if (profile != null) {
                nameView.text = profile.name
                // getIdentifier returns 0 when no drawable has that name, and in that case the
                // image view is left unchanged.
                val resId = viewHolder.itemView.context.resources.getIdentifier(profile.avatarResName, "drawable", viewHolder.itemView.context.packageName)
                if (resId != 0) avatarView.setImageResource(resId)
                // The overlay lookup is null-safe, so a layout without edit_overlay still binds.
                editOverlay?.visibility = if (isEdit) View.VISIBLE else View.GONE
                viewHolder.itemView.setOnClickListener(DialogClickListener(8, clickAction, profile))
                viewHolder.itemView.setOnFocusChangeListener(FocusEffectListener(7))
            }
        }
    }
}
