/*
 * Holder for a series card in a RecyclerView. It resolves the poster, title and container views
 * once at creation; VIEW_TYPE 0 is the only view type it declares.
 */
package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

class SeriesCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val poster: ImageView = itemView.findViewById(R.id.iv_movie_poster)
    val title: TextView = itemView.findViewById(R.id.tv_movie_title)
    val container: View = itemView.findViewById(R.id.movie_card_container)

    companion object { const val VIEW_TYPE = 0 }
}
