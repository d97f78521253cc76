/*
 * Shared helpers for the catalogue tests: start builds an activity after resetting app state, and
 * item finds a RecyclerView row once it is bound.
 */
package tcatalog

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.FilterCategoryViewHolder
import details.PASS
import details.USER
import details.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

fun <T : Activity> start(cls: Class<T>): T {
    details.startAsFreshApp()
    // setup() runs the activity through create, start and resume before it is returned.
    val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("USERNAME", USER).putExtra("PASSWORD", PASS)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun RecyclerView.item(position: Int): View {
    // waitUntil idles the main looper between checks, which lets the adapter bind the row.
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    val holder = findViewHolderForAdapterPosition(position)!!
    // Category rows return their container view, other rows their itemView, so the click lands on
    // that view.
    return (holder as? FilterCategoryViewHolder)?.container ?: holder.itemView
}
