/*
 * Binds Series items to poster cards in the series grid, on top of PagedListHolder with a shared
 * SeriesDiffCallback. Stable ids come from each series' seriesId, so those ids must be unique
 * within the list. Each bind sets the title and loads the cover through Glide only when its URL
 * differs from the one tagged on the poster. It also makes the card container focusable and
 * clickable, forwarding clicks to the onClick function given to the constructor.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.cinema.app.R
import com.cinema.app.model.Series
import app.content.FocusEffectListener
import app.content.SeriesCardViewHolder
import app.content.SeriesDiffCallback
import app.listeners.PagedListHolder

/**
 * Adapter otimizado para exibição de séries em grid no Android TV.
 * Implementa Stable IDs.
 */
class SeriesAdapter(
    private val onClick: (Series) -> Unit
) : PagedListHolder<Series, SeriesCardViewHolder>(DIFF_CALLBACK) {

    init {
        // Stable ids are enabled before the adapter is attached, so RecyclerView can match rows
        // across updates by getItemId.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Two series with the same seriesId would report the same id, which stable ids do not
        // allow.
        return getItem(position).seriesId.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_card, parent, false)
        return SeriesCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeriesCardViewHolder, position: Int) {
        val series = getItem(position)

        holder.title.text = series.name
        
        // Capas com caminho relativo usam a base de imagens do TMDB
        val imageUrl = series.cover?.let { cover ->
            if (cover.startsWith("http")) cover else "${app.network.TmdbConfig.imageBaseUrl}w500$cover"
        }

        val poster = holder.poster
        // Relative covers are resolved first: "/abc.jpg" becomes the TMDB image base URL followed
        // by "w500/abc.jpg". Covers starting with "http" are used as is, and a null cover leaves
        // imageUrl null.
        if (!imageUrl.isNullOrEmpty()) {
            // The last requested URL is stored as a view tag keyed by the poster id, so rebinding
            // a recycled holder with the same URL skips a new Glide request.
            val currentTag = poster.getTag(R.id.iv_movie_poster) as? String
            if (currentTag != imageUrl) {
                poster.setTag(R.id.iv_movie_poster, imageUrl)
                
                // Decoding at 240x360 in RGB_565 takes two bytes per pixel instead of four, and
                // GIF covers do not animate. The capa drawable shows while loading and on failure.
                val rgb565 = DecodeFormat.PREFER_RGB_565
                Glide.with(holder.itemView.context)
                    .load(imageUrl)
                    .override(240, 360)
                    .set(Downsampler.DECODE_FORMAT, rgb565)
                    .set(GifOptions.DECODE_FORMAT, rgb565)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .placeholder(R.drawable.capa)
                    .error(R.drawable.capa)
                    .into(poster)
            }
        } else {
            // Clearing the tag lets the next non-empty URL trigger a load. Clearing Glide cancels
            // any pending request, so a stale image cannot replace the fallback.
            poster.setTag(R.id.iv_movie_poster, null)
            Glide.with(holder.itemView.context).clear(poster)
            poster.setImageResource(R.drawable.capa)
        }
        
        val container = holder.container
        container.isFocusable = true
        container.isFocusableInTouchMode = true
        container.isClickable = true
        // The listener is reassigned on every bind, so it captures the series at the current
        // position.
        container.setOnClickListener { onClick(series) }
        container.onFocusChangeListener = FocusEffectListener(9)
    }

    companion object {
        private val DIFF_CALLBACK = SeriesDiffCallback<Series>(1)
    }
}
