/*
 * Holds one movie card's poster, title and container views, each looked up once per item view.
 */
package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cinema.app.R

import androidx.recyclerview.widget.RecyclerView

class MovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * These are nullable because findViewById returns null when the layout lacks that id.
     */
    val posterView: ImageView? = itemView.findViewById(R.id.iv_movie_poster)
    val titleView: TextView? = itemView.findViewById(R.id.tv_movie_title)
    val cardContainer: View? = itemView.findViewById(R.id.movie_card_container)

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
