/*
 * Tests the trial, activation code, auto-login, expiry and update flows of TrialActivity and
 * LoginActivity. Each test starts from details.startAsFreshApp, reads and writes the login_prefs
 * preferences directly, and checks toasts, dialogs, the shows helper and started intents. The
 * update tests either set a system property with version 9.0, cleared in finally, or pass
 * UPDATE_VERSION and UPDATE_URL extras, and then find the dialog through updateDialog.
 */
package tstart

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cinema.app.R
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.TrialActivity
import com.cinema.app.util.AuthUtils
import details.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J2 trial, J3 activation code, J4 auto-login, J6 session ended, J7 update: the panel refuses every licence call. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are read to check the TRIAL_USED flag, the trial expiry, the saved session and the
     * expiration value.
     */
    private val prefs get() = app.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)

    @Before fun setUp() { details.startAsFreshApp() }

    /**
     * Defaults to a bare LoginActivity intent; tests pass their own intent for the trial code,
     * logout and update paths.
     */
    private fun login(intent: Intent = Intent(app, LoginActivity::class.java)) =
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

    @Test fun trialRefusedShowsToastAndOpensLogin() {
        val trial = Robolectric.buildActivity(TrialActivity::class.java).setup().get()
        trial.findViewById<View>(R.id.btn_trial).performClick()
        // peekNextStartedActivity leaves the intent queued so that nextStartedActivity below can
        // still take it.
        waitUntil { shadowOf(trial).peekNextStartedActivity() != null }
        assertEquals("Erro: Teste grátis indisponível para este dispositivo", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(trial).nextStartedActivity.component!!.className)
        // A refused trial must leave TRIAL_USED unset.
        assertFalse(prefs.getBoolean("TRIAL_USED", false))
    }

    @Test fun trialCountdownStartsTheTrialByItself() {
        val trial = Robolectric.buildActivity(TrialActivity::class.java).setup().get()
        val button = trial.findViewById<TextView>(R.id.btn_trial)
        // After 1500 ms the countdown label is showing; 4 more seconds end it, and the trial
        // starts with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(button.text.toString(), button.text.startsWith("Aproveite Agora ("))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitUntil { shadowOf(trial).peekNextStartedActivity() != null }
        assertTrue(trial.isFinishing)
    }

    @Test fun codeGateAndRefusal() {
        val login = login()
        val enter = login.findViewById<View>(R.id.btn_enter)
        login.etActivationCode.setText("ABCDEFGH1234567")
        // A 15-character code keeps Enter at half alpha, and clicking it brings no overlay and no
        // code message. With 16 characters the alpha is 1.0 and the code is sent.
        assertEquals(0.5f, enter.alpha)
        enter.performClick()
        // A real sleep before idling gives background work time to act, so the missing overlay and
        // message show that nothing was sent.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.findViewById<View>(R.id.loading_overlay).isShown)
        assertFalse(login.shows("Código"))
        login.etActivationCode.setText("ABCDEFGH12345678")
        assertEquals(1.0f, enter.alpha)
        enter.performClick()
        waitUntil { login.shows("Código inválido ou expirado") }
    }

    @Test fun trialCodeHandOffIsCheckedAndKeepsExpiry() {
        val login = login(Intent(app, LoginActivity::class.java)
            .putExtra("AUTO_LOGIN_TRIAL_CODE", "TRIAL00000000001").putExtra("TRIAL_EXPIRE_TIMESTAMP", "1924992000"))
        assertEquals("TRIAL00000000001", login.etActivationCode.text.toString())
        assertEquals("1924992000", prefs.getString("trial_expire_timestamp", ""))
        waitUntil { login.shows("Código inválido ou expirado") }
    }

    @Test fun autoLoginWithSavedSessionShowsDeviceRefusal() {
        // The saved code is put back in the field by auto-login before the device refusal shows.
        saveSession("ABCDEFGH12345678")
        val login = login()
        assertEquals("ABCDEFGH12345678", login.etActivationCode.text.toString())
        waitUntil { login.shows("Falha no login: Dispositivo não autorizado para este acesso") }
    }

    @Test fun expiredSubscriptionLogsOutWithNotice() {
        saveSession()
        // The numeric expiration value does not log out, while the date string 2020-01-01 00:00:00
        // does.
        prefs.edit().putString("expiration", "1893456000").commit()
        assertFalse(AuthUtils.checkExpirationAndLogout(app))
        prefs.edit().putString("expiration", "2020-01-01 00:00:00").commit()
        assertTrue(AuthUtils.checkExpirationAndLogout(app))
        assertFalse(prefs.contains("username"))
        // Logout removes username and starts an intent carrying AUTO_LOGOUT, which is replayed
        // into LoginActivity to show the expiry notice.
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.getBooleanExtra("AUTO_LOGOUT", false))
        val login = login(intent)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sua assinatura expirou.", dialog.findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        dialog.findViewById<View>(R.id.btn_dialog_ok).performClick()
        assertFalse(dialog.isShowing)
        // Dismissing the notice leaves the loading overlay hidden.
        assertFalse(login.findViewById<View>(R.id.loading_overlay).isShown)
    }

    private fun updateDialog(): Dialog {
        // Waits until the latest dialog holds the update-now button, so the dialog returned is the
        // update dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_update_now) != null }
        return ShadowDialog.getLatestDialog()
    }

    @Test fun updateDownloadsWithProgressAndPromptsInstall() {
        System.setProperty("cinema.standin.update.version", "9.0")
        try {
            val login = login()
            val dialog = updateDialog()
            assertTrue(dialog.findViewById<TextView>(R.id.tv_update_version).text.startsWith("Versão 9.0"))
            dialog.findViewById<View>(R.id.btn_update_now).performClick()
            // Waits for the install intent; by then the progress bar and its label must both read
            // 100.
            waitUntil { shadowOf(login).peekNextStartedActivity() != null }
            assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progress_dialog_loading).progress)
            assertEquals("100%", dialog.findViewById<TextView>(R.id.tv_dialog_progress_percent).text.toString())
            val install = shadowOf(login).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            // The package is handed to the installer as a content URI from the app's FileProvider
            // authority.
            assertEquals("com.cinema.app.fileprovider", install.data!!.authority)
            assertFalse(dialog.isShowing)
        } finally { System.clearProperty("cinema.standin.update.version") }
    }

    @Test fun updateDownloadFailureShowsErrorAndUnlocks() {
        val login = login(Intent(app, LoginActivity::class.java)
            .putExtra("UPDATE_VERSION", "9.0").putExtra("UPDATE_URL", "http://127.0.0.1:1/cinema.apk"))
        val dialog = updateDialog()
        dialog.findViewById<View>(R.id.btn_update_now).performClick()
        waitUntil { login.shows("Erro ao baixar. Tente novamente mais tarde.") }
        assertFalse(dialog.isShowing)
        // After the failure the update is no longer required, which unlocks code entry.
        assertFalse(login.updateRequired)
    }

    @Test fun pendingUpdateBlocksTheCodeUntilLaterUnlessForced() {
        val extras = Intent(app, LoginActivity::class.java).putExtra("UPDATE_VERSION", "9.0").putExtra("UPDATE_URL", "http://x/a.apk")
        // With FORCE_UPDATE the later button is hidden; the second screen, built without it, lets
        // the update be postponed.
        login(Intent(extras).putExtra("FORCE_UPDATE", true))
        assertFalse(updateDialog().findViewById<View>(R.id.btn_update_later).isShown)
        val login = login(extras)
        val dialog = updateDialog()
        login.etActivationCode.setText("ABCDEFGH12345678")
        login.btnEnter.performClick()
        // While the update is pending, a code is refused with an update prompt. After Later, the
        // same code reaches the login call and is refused as invalid.
        waitUntil { login.shows("Por favor, atualize o app primeiro") }
        dialog.findViewById<View>(R.id.btn_update_later).performClick()
        assertFalse(dialog.isShowing)
        login.btnEnter.performClick()
        waitUntil { login.shows("Código inválido ou expirado") }
    }
}
