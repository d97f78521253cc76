/*
 * Binds TMDB cast entries to cards with a name, a character and a photo. It reports a clicked
 * actor by name only, and the default callback does nothing.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.ActorViewHolder
import app.network.TmdbConfig
import coil.load
import com.cinema.app.R
import com.cinema.app.model.TmdbCast

internal class CastAdapter(
    private val cast: List<TmdbCast>,
    val onActorClick: (String) -> Unit = {}
) : RecyclerView.Adapter<ActorViewHolder>() {

    override fun getItemCount(): Int = cast.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActorViewHolder =
        ActorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cast, parent, false))

    override fun onBindViewHolder(holder: ActorViewHolder, position: Int) {
        val member = cast[position]
        holder.actorNameView.text = member.name
        // A null character leaves the text view empty.
        holder.characterNameView.text = member.character
        val path = member.profilePath
        if (path != null) {
            // The URL is the configured base, then the w185 size, then the relative path, for
            // example base + w185 + /abc.jpg; capa shows while loading and on error.
            holder.photoView.load("${TmdbConfig.imageBaseUrl}w185$path") { placeholder(R.drawable.capa); error(R.drawable.capa) }
        } else {
            // Setting the drawable directly also clears a recycled card's earlier photo.
            holder.photoView.setImageResource(R.drawable.capa)
        }
        holder.rootView.setOnClickListener { onActorClick(member.name) }
    }
}
