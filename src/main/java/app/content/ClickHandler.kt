/*
 * Routes one click to one of three actions, picked by kind: opening a full-screen avatar picker,
 * deleting a profile and reloading the list, or marking a season label as selected. The target and
 * payload fields hold untyped objects that each branch casts to the types it needs. The
 * constructor arguments must therefore match the kind, or the cast throws ClassCastException. The
 * profile-specific constructor always sets kind 1.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.DialogCallback
import com.cinema.app.R
import com.cinema.app.model.Profile
import com.cinema.app.model.Season
import com.cinema.app.ui.AvatarAdapter
import com.cinema.app.ui.ProfileSelectionActivity
import com.cinema.app.ui.SeriesDetailsActivity
import com.cinema.app.util.ProfileManager
import kotlin.jvm.internal.Ref

/**
 * One class serves several click sources, so the action is chosen when onClick runs, not by
 * subclass.
 */
class ClickHandler : View.OnClickListener {
    private val activity: AppCompatActivity
    /**
     * Its meaning depends on kind: an avatar name holder for 0, a Profile for 1, and the season
     * TextView otherwise.
     */
    private val target: Any?
    private val payload: Any?
    private val kind: Int

    /**
     * Fixes kind to 1, so a handler built here always runs the deletion branch.
     */
    constructor(
        profile: Profile?,
        dialog: AlertDialog,
        activity: ProfileSelectionActivity
    ) {
        this.kind = 1
        this.activity = activity
        this.target = profile
        this.payload = dialog
    }

    /**
     * The caller must pass a kind whose branch casts target and payload to the types given here.
     */
    constructor(
        activity: AppCompatActivity,
        target: Any?,
        payload: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.activity = activity
        this.target = target
        this.payload = payload
    }

    override fun onClick(v: View?) {
        when (kind) {
            // The ObjectRef is shared with the caller, so a name stored in it by the selection
            // callback can be read outside this handler.
            0 -> {
                val activity = this.activity as ProfileSelectionActivity
                @Suppress("UNCHECKED_CAST")
                val selectedAvatar = target as Ref.ObjectRef<String>
                val ivCurrentAvatar = payload as ImageView
                val onAvatarChosen = AvatarSelectionCallback(selectedAvatar, activity, ivCurrentAvatar)
                // The order of this list is the order of the picker's items.
                val avatars =
                    listOf(
                        "avatar_101_color",
                        "avatar_102_color",
                        "avatar_103_color",
                        "avatar_104_color",
                        "avatar_105_color",
                        "avatar_106_color",
                        "avatar_107_color",
                        "avatar_108_color",
                        "avatar_109_color",
                        "avatar_110_color",
                        "avatar_111_color",
                        "avatar_201_color",
                        "avatar_202_color",
                        "avatar_302_color",
                        "avatar_303_color",
                        "avatar_305_color",
                        "avatar_502_color",
                        "avatar_503_color",
                        "avatar_504_color",
                        "avatar_505_color",
                        "avatar_506_color",
                        "avatar_507_color",
                        "avatar_601_color",
                        "avatar_602_color",
                        "avatar_603_color",
                        "avatar_604_color",
                        "avatar_605_color",
                        "avatar_606_color",
                        "avatar_607_color",
                    )
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_avatar_selector, null)
                val rvAvatars = view.findViewById<RecyclerView>(R.id.rv_avatars)
                val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                val string = activity.getString(R.string.choose_avatar)
                tvTitle.setText(string)
                // A full-screen theme with no title bar, so the picker covers the activity.
                val builder = AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                builder.setView(view)
                val avatarDialog = builder.create()
                // A span count of 1 lays the avatars out in a single column.
                rvAvatars.setLayoutManager(GridLayoutManager(activity, 1))
                // The callback gets the picker dialog along with onAvatarChosen, so it can act on
                // that dialog.
                val avatarCallback = DialogCallback(13, onAvatarChosen, avatarDialog)
                val adapter = AvatarAdapter(avatars, avatarCallback)
                rvAvatars.setAdapter(adapter)
                val window = avatarDialog.getWindow()
                if (window != null) {
                    // A transparent window background lets the inflated layout's own background
                    // show, and -1 is MATCH_PARENT for both width and height.
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    window.setLayout(-1, -1)
                }
                avatarDialog.show()
                // Posting runs the task on the RecyclerView's message queue, after the dialog
                // shown above has had a layout pass.
                val runnable = DeferredLayoutTask(rvAvatars, 3)
                rvAvatars.post(runnable)
            }
            1 -> {
                val profile = target as Profile?
                val dialog = payload as AlertDialog
                val activity = this.activity as ProfileSelectionActivity
                // A null profile skips the deletion, but the dialog is still dismissed below.
                if (profile != null) {
                    val id = profile.id
                    ProfileManager.deleteProfile(activity, id)
                    // Reloads the list so the deleted profile is no longer shown.
                    activity.loadProfiles()
                }
                dialog.dismiss()
            }
            else -> {
                val activity = this.activity as SeriesDetailsActivity
                val tvSeason = target as TextView
                val season = payload as Season
                val childCount = activity.seasonsSelector.childCount
                // Clears the selected state on every TextView child; the safe cast skips other
                // child views.
                var i = 0
                while (i < childCount) {
                    val child = activity.seasonsSelector.getChildAt(i)
                    val tv = child as? TextView
                    tv?.let { it.setSelected(false) }
                    ++i
                }
                // Setting this after the loop leaves the clicked label as the only selected
                // TextView.
                tvSeason.setSelected(true)
                activity.viewModel.selectSeason(season)
            }
        }
    }
}
