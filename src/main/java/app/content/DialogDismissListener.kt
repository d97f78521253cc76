/*
 * Click listener that dismisses the given dialog; every action value, 0 to 3 or any other, takes
 * the same path, so action does not change what a click does.
 */
package app.content

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(
    private val dialog: AlertDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
