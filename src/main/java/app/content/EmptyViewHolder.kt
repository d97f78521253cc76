/*
 * RecyclerView holder that only wraps its view, binding no fields.
 */
package app.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
