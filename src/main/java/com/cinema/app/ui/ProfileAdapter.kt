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
    var profiles: List<Profile?> = emptyList()
    var editMode: Boolean = false

    override fun getItemCount(): Int = profiles.size

    override fun getItemViewType(position: Int): Int {
        return if (profiles[position] == null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = if (viewType == 1) R.layout.item_profile_add else R.layout.item_profile
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ProfileViewHolder(viewType, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ProfileViewHolder
        val p = profiles[position]
        val isEdit = editMode
        val clickAction = onProfileClick

        if (h.viewType == 1) {
            h.itemView.setOnClickListener(ClickHandler(5, clickAction))
            h.itemView.setOnFocusChangeListener(FocusEffectListener(6))
        } else {
            val iv = h.itemView.findViewById<android.widget.ImageView>(R.id.iv_avatar)
            val tv = h.itemView.findViewById<android.widget.TextView>(R.id.tv_name)
            val editOverlay = h.itemView.findViewById<View>(R.id.edit_overlay)
            if (p != null) {
                tv.text = p.name
                val resId = h.itemView.context.resources.getIdentifier(p.avatarResName, "drawable", h.itemView.context.packageName)
                if (resId != 0) iv.setImageResource(resId)
                editOverlay?.visibility = if (isEdit) View.VISIBLE else View.GONE
                h.itemView.setOnClickListener(DialogClickListener(8, clickAction, p))
                h.itemView.setOnFocusChangeListener(FocusEffectListener(7))
            }
        }
    }
}
