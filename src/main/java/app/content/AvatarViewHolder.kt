/*
 * Holds the avatar image view and focus border view, each looked up once by id from the item view,
 * for the adapter passed in.
 */
package app.content

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.ui.AvatarAdapter

class AvatarViewHolder(
    private val adapter: AvatarAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val avatarImage: ImageView = itemView.findViewById(R.id.iv_avatar)
    val focusBorder: View = itemView.findViewById(R.id.focus_border)
}
