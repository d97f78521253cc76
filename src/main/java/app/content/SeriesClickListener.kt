/*
 * Passes its series to the callback on click, and every kind value does the same.
 */
package app.content

import android.view.View
import com.cinema.app.model.Series

internal class SeriesClickListener(
    private val callback: (Series) -> Unit,
    private val series: Series,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> callback.invoke(series)
            else -> callback.invoke(series)
        }
    }
}
