/*
 * Two holder extensions set a title, a poster and a click action on a VodStream card or a Series
 * card. Both hand the poster to loadPoster, which either enqueues an image request or sets the
 * capa drawable.
 */
package com.cinema.app.ui

import app.content.MovieViewHolder
import app.content.SeriesViewHolder
import android.widget.ImageView
import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import imageloader.ImageLoaderBuilder
import request.ImageRequestBuilder

// Card binding of the combined favourites list (CombinedFavoritesAdapter).
fun MovieViewHolder.bind(stream: VodStream, onClick: (VodStream) -> Unit) {
    titleView?.text = stream.name
    // The stream icon wins; cover is used only when the icon is null.
    loadPoster(posterView, stream.streamIcon ?: stream.cover)
    cardContainer?.setOnClickListener { onClick(stream) }
}

fun SeriesViewHolder.bind(series: Series, onClick: (Series) -> Unit) {
    title.text = series.name
    loadPoster(poster, series.cover)
    cardContainer.setOnClickListener { onClick(series) }
}

private fun loadPoster(view: ImageView?, url: String?) {
    // A card without a poster view loads nothing.
    if (view == null) return
    if (url == null) {
        view.setImageResource(R.drawable.capa)
        return
    }
    val builder = ImageRequestBuilder(view.context)
    builder.data = url
    builder.target(view)
    builder.placeholder(R.drawable.capa)
    // A new image loader is built for every poster, and enqueue returns before the image arrives.
    ImageLoaderBuilder(view.context).build().enqueue(builder.build())
}

// FavoritesAdapter hands the holder's nullable poster view to the request.
fun ImageRequestBuilder.target(view: ImageView?) {
    if (view != null) target(view)
}
