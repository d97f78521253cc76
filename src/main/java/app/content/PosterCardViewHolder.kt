/*
 * Holds the poster, title and card views of one list item, looked up once by id, alongside an
 * optional layout manager and page-scroll callback supplied by whoever creates the holder.
 */
package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

/**
 * Both extra constructor values may be null; the holder only stores them and never calls them
 * itself.
 */
class PosterCardViewHolder(
    itemView: View,
    val layoutManager: LinearLayoutManager?,
    val onScrollToPage: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    val posterView: ImageView = itemView.findViewById(R.id.iv_movie_poster)
    val titleView = itemView.findViewById<TextView>(R.id.tv_movie_title)
    val cardView: View = itemView.findViewById(R.id.movie_card_container)
    val posterCard = itemView.findViewById<CardView>(R.id.card_movie_poster)

    // Value derived from the item view, computed on first access
    val borderDrawable by lazy { androidx.core.content.ContextCompat.getDrawable(itemView.context, R.drawable.card_focus_border) }
}
