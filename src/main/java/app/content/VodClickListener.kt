/*
 * Passes its stream to the given callback on click. Every kind takes the same path, so kind does
 * not change the outcome.
 */
package app.content

import android.view.View
import com.cinema.app.model.VodStream

class VodClickListener(
    private val onClick: (VodStream) -> Unit,
    private val vodStream: VodStream,
    private val kind: Int,
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                onClick(vodStream)
            }

            1 -> {
                onClick(vodStream)
            }

            else -> {
                onClick(vodStream)
            }
        }
    }
}
