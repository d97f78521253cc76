/*
 * Shows movies and series from one mixed list in a RecyclerView: each item's class picks a view
 * type, which picks the holder built on a shared card layout and the click callback used when
 * binding.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

import content.MovieViewHolder
import app.content.SeriesViewHolder

class CombinedFavoritesAdapter(
    private val items: List<Any>,
    private val onMovieClick: (VodStream) -> Unit,
    private val onSeriesClick: (Series) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_MOVIE = 0
        private const val VIEW_TYPE_SERIES = 1
    }

    override fun getItemViewType(position: Int): Int {
        // A Series yields 1 and so a SeriesViewHolder; any other class falls back to the movie
        // type.
        return when (items[position]) {
            is VodStream -> VIEW_TYPE_MOVIE
            is Series -> VIEW_TYPE_SERIES
            else -> VIEW_TYPE_MOVIE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = run {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_movie_card, parent, false)
        when (viewType) {
            VIEW_TYPE_SERIES -> SeriesViewHolder(view)
            else -> MovieViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, set from getItemViewType, decides the cast, so the item at this
        // position is expected to match it.
        when (holder) {
            is MovieViewHolder -> {
                val vod = items[position] as VodStream
                holder.bind(vod, onMovieClick)
            }
            is SeriesViewHolder -> {
                val series = items[position] as Series
                holder.bind(series, onSeriesClick)
            }
        }
    }

    override fun getItemCount() = items.size
}
