/*
 * Stores the selected avatar name in the shared reference and shows the drawable resource with
 * that name.
 */
package app.content

import android.widget.ImageView
import com.cinema.app.ui.ProfileSelectionActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class AvatarSelectionCallback(
    val selectedAvatar: Ref.ObjectRef<String>,
    val activity: ProfileSelectionActivity,
    val avatarView: ImageView
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        selectedAvatar.element = it as String
        val resId = activity.resources.getIdentifier(it, "drawable", activity.packageName)
        // getIdentifier gives 0 when no drawable has the name, so the old image stays.
        if (resId != 0) avatarView.setImageResource(resId)
    }
}
