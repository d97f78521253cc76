/*
 * Handles the save button of the profile dialog, either updating the given profile or creating a
 * new one. The avatar is read from a shared Ref, so the choice made in the dialog at click time is
 * used. After saving it reloads the profile list and closes the dialog.
 */
package app.content

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.cinema.app.model.Profile
import com.cinema.app.ui.ProfileSelectionActivity
import com.cinema.app.util.ProfileManager
import java.util.UUID
import kotlin.jvm.internal.Ref

class ProfileSaveListener(
    private val nameInput: EditText,
    private val profile: Profile?,
    private val selectedAvatar: Ref.ObjectRef<String>,
    private val activity: ProfileSelectionActivity,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val name = nameInput.text.toString().trim()
        // A blank or whitespace-only name does nothing, and the dialog stays open.
        if (name.isNotEmpty()) {
            val existingProfile = profile
            val affectedProfile = if (existingProfile != null) {
                // Keeps the existing id and the remaining fields of the profile
                existingProfile.copy(existingProfile.id, name, selectedAvatar.element)
            } else {
                // A new profile gets a random UUID as its id, so ids of different profiles do not
                // collide.
                Profile(UUID.randomUUID().toString(), name, selectedAvatar.element, false)
            }
            ProfileManager.saveProfile(activity, affectedProfile)
            // The list is reloaded after the save so that it includes the changed profile.
            activity.loadProfiles()
            dialog.dismiss()
        }
    }
}
