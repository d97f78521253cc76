/*
 * Binds a fixed list of VodStream favorites to movie-card views. Each card shows the stream name
 * and poster, calls onClick with its stream, and grows while it has focus.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.model.VodStream
import app.content.MovieViewHolder
import imageloader.ImageLoaderBuilder
import request.ImageRequestBuilder

class FavoritesAdapter(
    private val favorites: List<VodStream>,
    private val onClick: (VodStream) -> Unit
) : RecyclerView.Adapter<MovieViewHolder>() {

    override fun getItemCount(): Int = favorites.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_movie_card, parent, false)
        return MovieViewHolder(view)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val stream = favorites[position]

        // Nome do filme ou série
        holder.titleView?.text = stream.name

        // Montar URL do pôster
        val iconUrl = stream.streamIcon ?: stream.cover
        // streamIcon takes priority over cover, and when both are null the default cover is shown.
        if (iconUrl != null) {
            // A new image loader is built on every bind, with the default cover as the placeholder
            // until the poster loads.
            val imageLoader = ImageLoaderBuilder(holder.itemView.context).build()
            val builder = ImageRequestBuilder(holder.itemView.context)
            builder.data = iconUrl
            builder.target(holder.posterView)
            builder.crossfade()
            builder.placeholder(R.drawable.capa)
            imageLoader.enqueue(builder.build())
        } else {
            // Setting the cover explicitly also replaces a poster left on a recycled card.
            holder.posterView?.setImageResource(R.drawable.capa)
        }

        // Apply click listener
        holder.cardContainer?.setOnClickListener {
            // The listener is reset on each bind, so a recycled card reports the stream at its new
            // position.
            onClick(stream)
        }

        // Focusable for Android TV
        holder.cardContainer?.isFocusable = true
        holder.cardContainer?.isFocusableInTouchMode = true

        // Apply TV focus effect (scaling)
        holder.cardContainer?.let { container: View ->
            container.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Focus scales the card to 110 percent at elevation 14. Losing focus restores
                    // scale 1.0 and elevation 6 and clears isSelected.
                    v.scaleX = 1.1f
                    v.scaleY = 1.1f
                    v.elevation = 14f
                    v.isSelected = true
                } else {
                    v.scaleX = 1.0f
                    v.scaleY = 1.0f
                    v.elevation = 6f
                    v.isSelected = false
                }
            }
        }
    }
}
