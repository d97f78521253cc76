/*
 * Holds the carousel item's image view, found once when the holder is created, for later binding.
 */
package app.content

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R

class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.iv_carousel_item)
}
