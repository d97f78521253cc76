/*
 * Binds a fixed list of episodes to movie-card views: each bind writes an "E<number>: <title>"
 * label, loads a poster or the default cover, and wires click and TV focus handling. Clicks pass
 * the bound Episode to onClick, and focus changes only restyle the card.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.model.Episode
import app.content.EpisodeAdapter
import app.network.TmdbConfig
import imageloader.DefaultImageLoader
import imageloader.ImageLoaderFactory
import request.ImageRequestBuilder

class EpisodesAdapter(
    private val episodes: List<Episode>,
    private val onClick: (Episode) -> Unit,
    private val onFocusChanged: (String) -> Unit = {}
) : RecyclerView.Adapter<EpisodeAdapter>() {

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeAdapter {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_movie_card, parent, false)
        return EpisodeAdapter(view)
    }

    override fun onBindViewHolder(holder: EpisodeAdapter, position: Int) {
        val episode = episodes[position]

        // Título do episódio: usa o title da API ou "Episódio N" quando não houver
        val rawNum = episode.episodeNum?.toIntOrNull() ?: 0
        // A null or non-integer episodeNum becomes 0, so with episodeNum "3" and no title the
        // label reads "E3: Episódio 3".
        val title = episode.title ?: "Episódio $rawNum"
        
        // Formato exibido: "E<número>: <título>"
        holder.titleView?.text = "E$rawNum: $title"

        // Carregar imagem (caminhos relativos usam o servidor de imagens do TMDB)
        var imageUrl = episode.info?.movieImage
        // Any value without "http" is treated as a TMDB path, so "/abc.jpg" becomes imageBaseUrl
        // followed by "w500/abc.jpg".
        if (imageUrl != null && !imageUrl.contains("http")) {
             imageUrl = "${TmdbConfig.imageBaseUrl}w500$imageUrl"
        }
        
        if (imageUrl != null) {
            // The cast requires the factory to return a DefaultImageLoader, and the cover drawable
            // shows until the poster arrives.
            val imageLoader = ImageLoaderFactory.imageLoader(holder.posterView.context)
            val builder = ImageRequestBuilder(holder.posterView.context)
            builder.data = imageUrl
            builder.target(holder.posterView)
            builder.crossfade()
            builder.placeholder(R.drawable.capa)
            val request = builder.build()
            (imageLoader as DefaultImageLoader).enqueue(request)
        } else {
            // Setting the cover here also replaces a poster left on a recycled card.
            holder.posterView.setImageResource(R.drawable.capa)
        }

        // Apply click listener
        holder.cardContainer?.setOnClickListener {
            // Listeners are set again on every bind, so a recycled card reports the episode at its
            // current position.
            onClick(episode)
        }

        // Focusable for Android TV
        holder.cardContainer?.isFocusable = true
        holder.cardContainer?.isFocusableInTouchMode = true

        // Apply TV focus effect (scaling)
        holder.cardContainer?.let { container ->
            container.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Focus scales the card to 110 percent and raises elevation from 6 to 14.
                    // Losing focus restores both values and clears isSelected.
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
