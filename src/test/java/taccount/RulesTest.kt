/*
 * Covers edge rules of the account screens. With nothing saved in login_prefs, the account and
 * support pages show placeholders. The profile picker hides its add slot at five profiles and
 * refuses a blank name.
 */
package taccount

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cinema.app.R
import com.cinema.app.model.Profile
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.ProfileSelectionActivity
import com.cinema.app.ui.SupportActivity
import com.cinema.app.util.ProfileManager
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun withoutSavedLoginPagesShowPlaceholders() {
        details.startAsFreshApp()
        // Started without credentials or a saved login, so every value falls back to its
        // placeholder.
        val p = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        waitUntil { p.contentContainer.visibility == View.VISIBLE }
        assertEquals("Código não encontrado", p.tvActivationCode.text.toString())
        assertEquals(View.GONE, p.tvExpiration.visibility)
        // With no device data, the count reads 0 against a default maximum of 1.
        assertEquals("0/1", p.tvDevicesCount.text.toString())
        val s = Robolectric.buildActivity(SupportActivity::class.java, Intent(app, SupportActivity::class.java)).setup().get()
        assertEquals("N/A", s.findViewById<TextView>(R.id.tv_expiration).text.toString())
    }

    @Test
    fun profileLimitAndEmptyName() {
        for (i in 1..5) ProfileManager.saveProfile(app, Profile("p$i", "P$i", "avatar_101_color", false))
        val a = Robolectric.buildActivity(ProfileSelectionActivity::class.java, Intent(app, ProfileSelectionActivity::class.java)).setup().get()
        // Five profiles fill the list, so the adapter holds no null add slot.
        assertTrue(a.profileAdapter.profiles.none { it == null })
        ProfileManager.deleteProfile(app, "p5")
        // loadProfiles rereads the list after the delete; with four profiles, the add slot is back
        // at the end.
        a.loadProfiles()
        assertEquals(null, a.profileAdapter.profiles.last())
        // Passing null opens the dialog for a new profile rather than an edit.
        a.showProfileDialog(null)
        val d = ShadowDialog.getLatestDialog()
        // A name made only of spaces counts as empty.
        d.findViewById<TextView>(R.id.et_profile_name).text = "  "
        d.findViewById<View>(R.id.btn_save).performClick()
        // Nothing is saved for a blank name: four profiles remain, and the dialog stays open for
        // another try.
        assertEquals(4, ProfileManager.getProfiles(app).size)
        assertTrue(d.isShowing)
    }
}
