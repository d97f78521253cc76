/*
 * Binds VodStream items to poster cards in a RecyclerView, showing each item's name and a poster
 * loaded through Glide. Items are held in the differ of the PagedListHolder base and compared by a
 * shared SeriesDiffCallback, and getItemId turns streamId into a stable id. On each bind the
 * adapter picks a poster URL, expands bare paths against TmdbConfig.imageBaseUrl, and skips the
 * load when the view's tag already holds that URL. Focus, key and click handlers are attached
 * again on every bind, and clicks go to onClick.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.FocusChangeListener
import app.content.KeyHandler
import app.content.PosterCardViewHolder
import app.content.SeriesDiffCallback
import app.listeners.PagedListHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.cinema.app.R
import com.cinema.app.model.VodStream

class MovieStreamAdapter(
    initialItems: List<VodStream> = emptyList(),
    recyclerView: RecyclerView? = null,
    private val layoutManager: LinearLayoutManager? = null,
    private val doScroll: ((Int) -> Unit)? = null,
    private val onClick: (VodStream) -> Any?
) : PagedListHolder<VodStream, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = SeriesDiffCallback<VodStream>(0)
    }

    init {
        // Stable ids come from streamId in getItemId, so two items with the same streamId would
        // break the one-id-per-item rule this mode depends on.
        setHasStableIds(true)
        // An empty initial list submits nothing, and the adapter stays empty until items are
        // supplied later.
        if (initialItems.isNotEmpty()) {
            differ.b(initialItems as List<Any>?, null)
        }
    }

    override fun getItemId(position: Int): Long {
        return (differ.f[position] as VodStream).streamId.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_card, parent, false)
        return PosterCardViewHolder(view, layoutManager, doScroll)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PosterCardViewHolder
        val item = differ.f[position] as VodStream
        vh.titleView?.text = item.name

        // The fallback order is streamIcon, then cover, then the first backdropPath entry; ?:
        // skips only nulls, so an empty streamIcon is still chosen and the card shows the
        // placeholder.
        var posterUrl: String? = item.streamIcon ?: item.cover ?: item.backdropPath?.firstOrNull()
        val iv = vh.posterView
        val context = vh.itemView.context

        if (posterUrl.isNullOrEmpty()) {
            // Clearing the tag and any pending Glide request keeps a recycled card from showing
            // another item's poster or skipping its next real load.
            iv.setTag(R.id.iv_movie_poster, null)
            Glide.with(context).clear(iv)
            iv.setImageResource(R.drawable.capa)
        } else {
            // A bare path such as /p.jpg becomes imageBaseUrl + "w500/p.jpg", while http URLs and
            // any other strings pass through unchanged.
            if (!posterUrl.startsWith("http") && posterUrl.startsWith("/")) {
                posterUrl = "${app.network.TmdbConfig.imageBaseUrl}w500$posterUrl"
            }

            // Evita recarregar se a URL for a mesma para o mesmo poster
            if (iv.getTag(R.id.iv_movie_poster) != posterUrl) {
                iv.setTag(R.id.iv_movie_poster, posterUrl)

                // Decoding at a fixed 240x360 in RGB_565 costs 240*360*2 = 172,800 bytes per
                // poster, half of ARGB_8888; GIFs stay still, and capa covers both loading and
                // failure.
                Glide.with(context)
                    .load(posterUrl)
                    .override(240, 360)
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .placeholder(R.drawable.capa)
                    .error(R.drawable.capa)
                    .into(iv)
            }
        }

        
        vh.cardView.run {
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true

            onFocusChangeListener = FocusChangeListener(1, vh)


            // The lambda captures the item from this bind, so a recycled card reports the stream
            // it currently shows.
            setOnClickListener { onClick(item) }
            setOnKeyListener(KeyHandler(1, vh))
        }
    }
}
