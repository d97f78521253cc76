/*
 * Drives the account screens with login data written straight into login_prefs. The account page
 * shows the activation code, expiry and device use; the support page shows the panel contact line
 * with the same code and expiry; and the profile picker adds, edits, deletes and selects local
 * profiles. Each activity starts with the USERNAME and PASSWORD extras, after setUp resets shared
 * state. The profile test lays out the RecyclerView by hand after every change, because its rows
 * only exist after a layout pass.
 */
package taccount

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.ProfileSelectionActivity
import com.cinema.app.ui.SupportActivity
import com.cinema.app.util.ProfileManager
import details.PASS
import details.USER
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Builds an intent to the given screen carrying the credentials these screens read from their
     * extras.
     */
    private fun extras(cls: Class<*>) = Intent(app, cls).putExtra("USERNAME", USER).putExtra("PASSWORD", PASS)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Before
    fun setUp() {
        details.startAsFreshApp()
    }

    /**
     * device_count over max_connections is what the account page shows, here as 1/2.
     */
    private fun saveLogin(expiration: String?) = app.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).edit {
        putString("activation_code", "ABCD1234EFGH5678"); putString("expiration", expiration)
        putInt("max_connections", 2); putInt("device_count", 1)
    }

    @Test
    fun accountPageShowsCodeExpiryDevicesAndOpensProfiles() {
        // The stored expiration string is expected on screen as a formatted day/month/year date.
        saveLogin("1767182400")
        val a = Robolectric.buildActivity(ProfileActivity::class.java, extras(ProfileActivity::class.java)).setup().get()
        waitUntil { a.contentContainer.visibility == View.VISIBLE }
        assertEquals("ABCD1234EFGH5678", a.tvActivationCode.text.toString())
        assertEquals("31/12/2025", a.tvExpiration.text.toString())
        assertEquals("1/2", a.tvDevicesCount.text.toString())
        // There is one device row per counted device, so a device_count of 1 gives a single row.
        assertEquals(1, a.devicesContainer.childCount)
        assertEquals("Dispositivo 1", text(a.devicesContainer.getChildAt(0), R.id.tv_device_name))
        a.findViewById<View>(R.id.btn_sidebar_profile).performClick()
        assertEquals(ProfileSelectionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun supportPageShowsPanelContactAndTrialExpiryAsDate() {
        saveLogin("1767182400")
        val a = Robolectric.buildActivity(SupportActivity::class.java, extras(SupportActivity::class.java)).setup().get()
        // Waits until the contact line loaded from the panel settings has replaced the initial
        // text.
        waitUntil { a.tvPhone.text.startsWith("Suporte pelo WhatsApp") }
        assertEquals("ABCD1234EFGH5678", text(a.window.decorView, R.id.tv_activation_code))
        assertEquals("31/12/2025", text(a.window.decorView, R.id.tv_expiration))
    }

    @Test
    fun localProfilesAddChooseEditDelete() {
        val a = Robolectric.buildActivity(ProfileSelectionActivity::class.java, extras(ProfileSelectionActivity::class.java)).setup().get()
        val rv = a.recyclerView
        // Measuring with 0 gives unspecified specs, and the fixed layout box makes the adapter
        // bind rows, so getChildAt has views to click.
        fun layout() { rv.measure(0, 0); rv.layout(0, 0, 1280, 400) }
        layout()
        // The null entry is the add slot that follows the real profiles.
        assertEquals(listOf("Principal", null), a.profileAdapter.profiles.map { it?.name })
        // Tapping the add slot outside manage mode opens the dialog for a new profile.
        rv.getChildAt(1).performClick()
        var d = ShadowDialog.getLatestDialog()
        d.findViewById<TextView>(R.id.et_profile_name).text = "Ana"
        // This opens a second dialog with the avatar grid, so the latest dialog is now that one,
        // while d still points at the profile dialog.
        d.findViewById<View>(R.id.avatar_container).performClick()
        val avatars = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_avatars)
        avatars.measure(0, 0); avatars.layout(0, 0, 1280, 720)
        // Picks the third avatar, which is expected to be saved as avatar_103_color.
        avatars.getChildAt(2).performClick()
        d.findViewById<View>(R.id.btn_save).performClick()
        val ana = ProfileManager.getProfiles(a).last()
        assertEquals("Ana" to "avatar_103_color", ana.name to ana.avatarResName)
        layout()
        // In manage mode, tapping a profile opens the edit dialog for that profile.
        a.btnManageProfiles.performClick()
        rv.getChildAt(1).performClick()
        d = ShadowDialog.getLatestDialog()
        d.findViewById<TextView>(R.id.et_profile_name).text = "Bia"
        d.findViewById<View>(R.id.btn_save).performClick()
        // Renaming keeps the profile in the same position, ahead of the add slot.
        assertEquals(listOf("Principal", "Bia", null), a.profileAdapter.profiles.map { it?.name })
        layout()
        rv.getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete).performClick()
        assertEquals(listOf("Principal", null), a.profileAdapter.profiles.map { it?.name })
        // A second click leaves manage mode, so tapping the first profile selects it rather than
        // opening the editor.
        a.btnManageProfiles.performClick()
        layout()
        rv.getChildAt(0).performClick()
        assertEquals("default", ProfileManager.getCurrentProfile(a)!!.id)
        // Selecting a profile passes USERNAME on to the screen started next.
        assertEquals(USER, shadowOf(a).nextStartedActivity.getStringExtra("USERNAME"))
    }
}
