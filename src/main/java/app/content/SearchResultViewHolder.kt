/*
 * RecyclerView holder for a search result card. It looks up its poster, title and container views
 * once, when the holder is created, so binding reuses them instead of searching the layout again.
 */
package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

class SearchResultViewHolder(
itemView: View
) : RecyclerView.ViewHolder(itemView) {

val posterView = itemView.findViewById<ImageView>(R.id.iv_movie_poster)
val titleView = itemView.findViewById<TextView>(R.id.tv_movie_title)
val cardView = itemView.findViewById<View>(R.id.movie_card_container)
}
