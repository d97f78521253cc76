/*
 * Renders a fixed list of search results, VodStream and Series objects, as movie cards that use
 * one layout. Binding takes a title and a poster URL from whichever type the item is. It falls
 * back to the capa drawable when there is no URL, and attaches click and focus listeners, with the
 * click handing the item to onClick. The list is given at construction, and the adapter has no way
 * to replace it.
 */
package com.cinema.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.FocusEffectListener
import app.content.DialogClickListener
import app.content.SearchResultViewHolder
import app.content.containerView
import c6.h_2
import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import s5.a_2
import s5.o_2

class SearchResultsAdapter(
    val results: List<Any>,
    val onClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_movie_card, parent, false)
        return SearchResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchResultViewHolder
        val item = results[position]

        var title = ""
        var imageUrl: String? = null

        // An item of any other type keeps an empty title and a null URL, so its card shows the
        // placeholder.
        when (item) {
            is VodStream -> {
                title = item.name ?: ""
                // The stream icon is preferred, and cover is used only when streamIcon is null.
                imageUrl = item.streamIcon ?: item.cover
            }
            is Series -> {
                title = item.name ?: ""
                // firstOrNull yields null for an empty or missing backdrop list, which then leads
                // to the placeholder branch.
                imageUrl = item.cover ?: item.backdropPath?.firstOrNull()
            }
        }

        viewHolder.titleView?.text = title

        viewHolder.posterView?.let { imageView ->
            if (imageUrl != null) {
                val loader = a_2.a(imageView.context)
                val request = h_2(imageView.context).apply {
                    c = imageUrl
                    e(imageView)
                    b()
                    d()
                    c(R.drawable.capa)
                }.a()
                (loader as o_2).b(request)
            } else {
                // The placeholder is set explicitly so that a recycled card does not keep an
                // earlier poster.
                imageView.setImageResource(R.drawable.capa)
            }
        }

        viewHolder.containerView?.setOnClickListener(DialogClickListener(10, onClick, item))

        // Focusability is set on every bind so that each card can take focus without touch,
        // including in touch mode.
        viewHolder.containerView?.isFocusable = true
        viewHolder.containerView?.isFocusableInTouchMode = true
        viewHolder.containerView?.setOnFocusChangeListener(FocusEffectListener(8))
    }
}
