/*
 * Holds one card's poster, title and container views, looked up once when the holder is created so
 * that binding code can reuse them.
 */
package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

class EpisodeAdapter(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val posterView: ImageView = itemView.findViewById(R.id.iv_movie_poster)
    val titleView: TextView = itemView.findViewById(R.id.tv_movie_title)
    val cardContainer: View = itemView.findViewById(R.id.movie_card_container)
}
