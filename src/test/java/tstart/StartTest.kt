/*
 * Robolectric tests that start SplashActivity from the launcher intent, run out its countdown by
 * moving the main looper's clock, and check which activity it starts next and with which extras.
 * Each test sets one input first: TRIAL_USED or a saved session in login_prefs, or the
 * update-version system property.
 */
package tstart

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.SplashActivity
import com.cinema.app.ui.TrialActivity
import details.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1, J4: the launcher's Splash routes by the saved session, the trial flag and the panel's answers. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before fun setUp() { details.startAsFreshApp() }

    private fun launch(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil { splash.findViewById<android.view.View>(com.cinema.app.R.id.tv_countdown).isShown }
        // Robolectric's paused main looper does not move its clock by itself; this runs every task
        // due within the next 13 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
        // Peeking leaves the intent queued, so the next line can take it.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test fun noSessionGoesToTrialThenLoginOnceTrialUsed() {
        assertEquals(TrialActivity::class.java.name, launch().component!!.className)
        // commit writes synchronously, so the flag is stored before the second launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("TRIAL_USED", true).commit()
        assertEquals(LoginActivity::class.java.name, launch().component!!.className)
    }

    @Test fun savedSessionIsCheckedAndOpensHome() {
        saveSession("ABCDEFGH12345678")
        val home = launch()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // These are compared with the plain values that saveSession encrypted, so the splash must
        // pass them on decrypted.
        assertEquals("cliente01", home.getStringExtra("USERNAME"))
        assertEquals("filmes2024", home.getStringExtra("PASSWORD"))
    }

    @Test fun updateOnPanelGoesToLoginWithIt() {
        // It is cleared in the finally so later tests see no update.
        System.setProperty("cinema.standin.update.version", "9.0")
        try {
            val login = launch()
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            assertEquals("9.0", login.getStringExtra("UPDATE_VERSION"))
        } finally { System.clearProperty("cinema.standin.update.version") }
    }
}
