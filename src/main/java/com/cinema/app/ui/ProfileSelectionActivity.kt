/*
 * Shows the user's profiles in a horizontal list with an "add" tile at the end, and opens a dialog
 * for adding or editing a profile and another to confirm exit. In onCreate, ProfileManager is
 * called before the list is read, and the adapter is assigned before loadProfiles, which needs it.
 * showProfileDialog builds one AlertDialog and gives that dialog, the profile and a shared avatar
 * holder to the listener objects. The username and password extras are kept as fields on the
 * activity.
 */
package com.cinema.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickHandler
import app.content.DialogDismissListener
import app.content.EditorActionListener
import app.content.FocusChangeListener
import app.content.DialogClickListener
import app.content.ProfileSaveListener
import app.ui.state.MapEntryFormatter
import com.cinema.app.R
import com.cinema.app.model.Profile
import com.cinema.app.util.FullscreenUtils
import com.cinema.app.util.ProfileManager
import kotlin.jvm.internal.Ref

class ProfileSelectionActivity : AppCompatActivity() {

    lateinit var recyclerView: RecyclerView
    lateinit var profileAdapter: ProfileAdapter
    lateinit var btnManageProfiles: TextView
    /**
     * Working list that loadProfiles rebuilds each time; the adapter gets a copy of it, not this
     * list.
     */
    val profileItems = ArrayList<Profile?>()
    var manageMode = false

    /**
     * Both fields stay empty strings when the launching intent has no such extra.
     */
    var username: String = ""
    var password: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_profile_selection)

        username = intent.getStringExtra("USERNAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""

        // Runs before loadProfiles reads the stored profiles, so whatever it stores appears on the
        // first display.
        ProfileManager.createDefaultProfile(this)

        recyclerView = findViewById(R.id.rv_profiles)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        btnManageProfiles = findViewById(R.id.btn_manage_profiles)

        btnManageProfiles.setOnClickListener(ClickHandler(6, this))

        profileAdapter = ProfileAdapter(MapEntryFormatter(25, this))

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = profileAdapter

        loadProfiles()
    }

        fun loadProfiles() {
            val profiles = ProfileManager.getProfiles(this)
            profileItems.clear()
            profileItems.addAll(profiles)

            // A null entry is shown as the "add profile" tile
            if (profileItems.size < 5) {
                // With 3 stored profiles the list becomes 4 entries ending in the add tile; with 5
                // or more, no tile is added.
                profileItems.add(null)
            }

            // toList hands the adapter a separate copy, so later changes to profileItems do not
            // reach the adapter until the next call.
            profileAdapter.profiles = profileItems.toList()
            profileAdapter.notifyDataSetChanged()

            // Posting waits until the RecyclerView has laid out its children; getChildAt returns
            // null when nothing is shown, and the safe call skips focus in that case.
            recyclerView.post { recyclerView.getChildAt(0)?.requestFocus() }
        }

    fun showProfileDialog(profile: Profile?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_edit_profile, null)
        val etName = dialogView.findViewById<EditText>(R.id.et_profile_name)
        val ivAvatar = dialogView.findViewById<ImageView>(R.id.iv_avatar)
        val avatarContainer = dialogView.findViewById<View>(R.id.avatar_container)
        val btnDelete = dialogView.findViewById<TextView>(R.id.btn_delete)
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
        val btnSave = dialogView.findViewById<TextView>(R.id.btn_save)
        // One mutable holder is given to both the avatar click listener and the save listener, so
        // both work on the same selected avatar name.
        val selectedAvatar = Ref.ObjectRef<String>()
        // A new profile, where profile is null, starts with this avatar name.
        selectedAvatar.element = profile?.avatarResName ?: "avatar_101_color"

        // The delete button is shown only when an existing profile is being edited.
        if (profile != null) {
            etName.setText(profile.name)
            btnDelete.visibility = View.VISIBLE
        } else {
            btnDelete.visibility = View.GONE
        }

        val resId = resources.getIdentifier(selectedAvatar.element, "drawable", packageName)
        if (resId != 0) ivAvatar.setImageResource(resId)

        // The dialog is created before the listeners are wired because the delete, cancel and save
        // listeners all receive it.
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        val focusBorder = dialogView.findViewById<View>(R.id.focus_border)
        avatarContainer.setOnFocusChangeListener(FocusChangeListener(2, focusBorder))

        avatarContainer.setOnClickListener(app.content.ClickHandler(this, selectedAvatar, ivAvatar, 0))

        etName.setOnEditorActionListener(EditorActionListener(btnSave, 0))

        btnDelete.setOnClickListener(app.content.ClickHandler(profile, dialog, this))

        btnCancel.setOnClickListener(DialogDismissListener(dialog, 3))

        btnSave.setOnClickListener(ProfileSaveListener(etName, profile, selectedAvatar, this, dialog))

        // A transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * super is not called, so Back does not close the activity directly; it opens the exit dialog
     * instead.
     */
    override fun onBackPressed() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialogView.findViewById<View>(R.id.btn_dialog_no).setOnClickListener(DialogDismissListener(dialog, 4))

        dialogView.findViewById<View>(R.id.btn_dialog_yes).setOnClickListener(DialogClickListener(9, dialog, this))

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Focus is requested after show so that "no" starts out focused.
        dialogView.findViewById<View>(R.id.btn_dialog_no).requestFocus()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Immersive mode is reapplied each time the window regains focus, such as after a
            // dialog closes.
            FullscreenUtils.reapplyImmersiveMode(this)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The extra keys match the ones onCreate reads.
         */
        fun newIntent(context: android.content.Context, username: String, password: String): Intent =
            Intent(context, ProfileSelectionActivity::class.java).putExtra("USERNAME", username).putExtra("PASSWORD", password)
    }
}
