package callback

import android.app.Dialog

// Chooser callback: hands the chosen item on and closes the dialog (kind 13: avatar chooser).
class DialogCallback(
    private val kind: Int,
    private val onChosen: (Any?) -> Unit,
    private val dialog: Dialog,
) : (String) -> Unit {
    override fun invoke(item: String) {
        onChosen(item)
        dialog.dismiss()
    }
}
