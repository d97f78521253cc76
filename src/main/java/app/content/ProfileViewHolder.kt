/*
 * Recycler view holder that records the view type it was created for.
 */
package app.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProfileViewHolder(val viewType: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object { const val TYPE_ITEM = 0 }
}
