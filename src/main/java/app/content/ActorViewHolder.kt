/*
 * Caches the photo, actor-name and character-name views of one actor row, found once at
 * construction, plus the row view itself, for binding code to reuse.
 */
package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

internal class ActorViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val photoView: ImageView = view.findViewById(R.id.iv_actor_photo)
    val actorNameView: TextView = view.findViewById(R.id.tv_actor_name)
    val characterNameView: TextView = view.findViewById(R.id.tv_character_name)
    val rootView: View = view
}
