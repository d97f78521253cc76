/*
 * Checks that panel branding fetched at run time reaches the screens. The login page shows the
 * support line from the panel, and home saves the panel logo URL in login_prefs and shows the
 * sidebar logo. Each test resets shared state itself before building its activity.
 */
package taccount

import android.content.Context
import android.content.Intent
import android.view.View
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.LoginActivity
import details.PASS
import details.USER
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrandingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun loginShowsPanelSupportText() {
        details.startAsFreshApp()
        val a = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        waitUntil { a.supportText.text.startsWith("Suporte pelo WhatsApp") }
    }

    @Test
    fun homeShowsAndKeepsPanelLogo() {
        details.startAsFreshApp()
        val a = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app, USER, PASS)).setup().get()
        val prefs = app.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        // Home loads more on start than login does, so the wait is raised to 10 seconds.
        waitUntil(10000) { prefs.getString("login_logo_url", null) != null }
        // Only the end of the URL is checked, so the host serving the logo does not matter here.
        assertTrue(prefs.getString("login_logo_url", null)!!.endsWith("/panel/logo.png"))
        assertEquals(View.VISIBLE, a.sidebarLogo!!.visibility)
    }
}
