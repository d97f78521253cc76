/*
 * Activation-code login screen. onCreate binds the views, fills in a saved code, wires the input
 * listeners and loads settings in the background. It then either shows the update dialog requested
 * through intent extras or starts an update check. Unless an update is required or the user was
 * logged out automatically, it logs in using a trial code extra, or a saved code when AUTO_TRIAL
 * is set, or else the stored credentials. Two flags are shared by the login paths: updateRequired
 * blocks every login, and isSubmitting, set through setLoading, blocks repeat submissions. View
 * changes go through runOnUiThread, so showError and setLoading can be called from background
 * work.
 */
package com.cinema.app.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.ActivityRunnable
import coil.load
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import com.cinema.app.util.SecurityUtils
import com.cinema.app.utils.UpdateInfo
import com.cinema.app.utils.UpdateManager
import app.content.DialogClickListener
import app.content.DialogDismissListener
import app.content.ErrorHandler
import app.content.FocusEffectListener
import app.content.InputWatcher
import app.content.KeyHandler
import app.content.loadSettings
import app.content.LoginAction
import app.content.LoginCodeVerifier
import app.content.LoginUiTask
import kotlinx.coroutines.launch
import app.listeners.ClickHandler
import login.ViewUpdateTask
import app.content.UpdateDownloadClickListener
import app.ui.state.MapEntryFormatter

class LoginActivity : AppCompatActivity() {

    lateinit var backgroundImage: ImageView
    lateinit var logoImage: ImageView
    lateinit var etActivationCode: EditText
    lateinit var btnEnter: TextView
    lateinit var supportCard: CardView
    lateinit var supportText: TextView
    lateinit var qrCode: ImageView
    lateinit var loadingOverlay: FrameLayout

    /**
     * Within this class it becomes true only when the intent carries both an update version and a
     * URL; loginWithCredentials and autoLogin then refuse to log in.
     */
    var updateRequired = false
    /**
     * Mirrors the last setLoading call; activateCode and onKeyDown check it to ignore repeat
     * submissions.
     */
    var isSubmitting = false

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Takes the activity explicitly. When an update is required, it shows an error, clears
         * loading and returns without launching anything. Otherwise it runs LoginAction in the
         * activity's lifecycleScope, so the work is cancelled if the activity is destroyed.
         * expiration defaults to empty and silentLogin to false.
         */
        fun loginWithCredentials(
            activity: LoginActivity,
            username: String,
            password: String,
            activationCode: String,
            expiration: String = "",
            silentLogin: Boolean = false,
        ) {
            if (activity.updateRequired) {
                activity.showError("Por favor, atualize o app primeiro")
                activity.setLoading(false)
                return
            }

            activity.lifecycleScope.launch(
                block = { LoginAction(activity, username, password, activationCode, silentLogin, expiration).run() },
            )

        }

        /**
         * The extras are read back in onCreate. A null reason is stored as a null extra, so no
         * logout message is shown.
         */
        fun newIntent(context: Context, autoLogout: Boolean = false, logoutReason: String? = null) =
            android.content.Intent(context, LoginActivity::class.java)
                .putExtra("AUTO_LOGOUT", autoLogout).putExtra("LOGOUT_REASON", logoutReason)
    } // end companion

    /**
     * Member shortcut that always uses the default silentLogin of false.
     */
    fun loginWithCredentials(username: String, password: String, codeOrNull: String, expiration: String) =
        loginWithCredentials(this, username, password, codeOrNull, expiration)

    /**
     * The bar and the percentage text are made visible before ProgressUpdater applies the value.
     */
    fun updateDownloadProgress(progressBar: ProgressBar, progress: Int, tvProgress: TextView) {
        progressBar.visibility = View.VISIBLE
        tvProgress.visibility = View.VISIBLE
        app.content.ProgressUpdater(progressBar, progress, tvProgress).update()
    }

    /**
     * Back does not call super, so it never closes the screen directly; it opens an exit
     * confirmation dialog instead.
     */
    override fun onBackPressed() {
        // Cria e infla o layout do diálogo
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null)

        // Constrói o AlertDialog
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // Define os cliques para os botões
        dialogView.findViewById<View>(R.id.btn_dialog_no).setOnClickListener(DialogDismissListener(dialog, 2))

        dialogView.findViewById<View>(R.id.btn_dialog_yes).setOnClickListener(
            DialogClickListener(5, dialog, this),
        )

        // Faz o fundo principal do diálogo ser transparente para ver o nosso drawable
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.show()
        // Focus is requested after show, so the dialog's view is on screen and D-pad focus starts
        // on "No".
        dialogView.findViewById<View>(R.id.btn_dialog_no).requestFocus()
    } // onBackPressed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_login)

        backgroundImage = findViewById(R.id.iv_background)
        logoImage = findViewById(R.id.iv_logo)
        etActivationCode = findViewById(R.id.et_activation_code)
        btnEnter = findViewById(R.id.btn_enter)
        val tvInstruction = findViewById<TextView>(R.id.tv_instruction)
        val tvSaveInstruction = findViewById<TextView>(R.id.tv_save_instruction)
        supportCard = findViewById(R.id.card_qr_support)
        supportText = findViewById(R.id.tv_support_text)
        qrCode = findViewById(R.id.iv_qr_code)
        loadingOverlay = findViewById(R.id.loading_overlay)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)

        // Configuração inicial
        btnEnter.isClickable = false
        btnEnter.alpha = 0.5f

        val savedPrefs = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val savedActivationCode = savedPrefs.getString("activation_code", "")
        if (!savedActivationCode.isNullOrEmpty()) {
            // The saved code is set before the text watcher is attached, so the watcher does not
            // see this first text.
            etActivationCode.setText(savedActivationCode)
        }

        etActivationCode.addTextChangedListener(InputWatcher(0, this))

        btnEnter.setOnClickListener(ClickHandler(3, this))

        etActivationCode.onFocusChangeListener = FocusEffectListener(5)

        btnEnter.setOnKeyListener(KeyHandler(0, this))

        // Carrega dados em segundo plano
        lifecycleScope.launch { loadSettings() }

        // Verifica se o logout foi automático
        val isAutoLogout = intent.getBooleanExtra("AUTO_LOGOUT", false)
        val logoutReason = intent.getStringExtra("LOGOUT_REASON")
        // The message is shown only when both the flag and a non-empty reason are present, and it
        // is posted through the content view so it runs after onCreate returns.
        if (isAutoLogout && !logoutReason.isNullOrEmpty()) {
             findViewById<View>(android.R.id.content).post(LoginUiTask(this, logoutReason, 0))
        }

        // Verifica se deve mostrar tela de atualização
        val updateVersion = intent.getStringExtra("UPDATE_VERSION")
        val updateUrl = intent.getStringExtra("UPDATE_URL")
        val updateChangelog = intent.getStringExtra("UPDATE_CHANGELOG")
        val updateForce = intent.getBooleanExtra("FORCE_UPDATE", false)

        // Both version and URL are required. A missing changelog becomes empty, and FORCE_UPDATE
        // defaults to false. updateRequired is set here, before the auto-login block below reads
        // it.
        if (!updateVersion.isNullOrEmpty() && !updateUrl.isNullOrEmpty()) {
            updateRequired = true
            val updateInfo = UpdateInfo(
                updateVersion,
                updateUrl,
                updateChangelog ?: "",
                updateForce
            )
            // Verifica se a activity não foi destruída
            if (!isFinishing && !isDestroyed) {
               runOnUiThread(ActivityRunnable(18, this, updateInfo))
            }
        } else {
            // Verifica atualização ao iniciar a tela de login
            UpdateManager.checkForUpdate(
                this,
                this,
                MapEntryFormatter(24, this),
                ErrorHandler.DEFAULT,
                { setLoading(false) }
            )
        }

        // Login automático ao abrir o app
        if (!updateRequired && !isAutoLogout) {
            val trialCode = intent.getStringExtra("AUTO_LOGIN_TRIAL_CODE")
            val expireTimestamp = intent.getStringExtra("TRIAL_EXPIRE_TIMESTAMP")
            
            if (!trialCode.isNullOrEmpty()) {
                // Guarda a expiração do trial localmente
                if (!expireTimestamp.isNullOrEmpty()) {
                    // apply writes the trial expiry asynchronously, so the write is not finished
                    // before activation starts.
                    getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putString("trial_expire_timestamp", expireTimestamp)
                        .apply()
                }
                
                // Putting the code in the field first keeps the input showing the code being
                // activated.
                etActivationCode.setText(trialCode)
                activateCode(trialCode)
                return
            }
            if (intent.getBooleanExtra("AUTO_TRIAL", false)) {
                val prefs = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
                val savedCode = prefs.getString("activation_code", "")
                // An empty saved code falls through to autoLogin.
                if (!savedCode.isNullOrEmpty()) {
                    activateCode(savedCode)
                    return
                }
            }
            autoLogin()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is reapplied each time the window regains focus, such as after a dialog
        // closes.
        if (hasFocus) FullscreenUtils.reapplyImmersiveMode(this)
    }

    /**
     * Intercepta eventos de tecla para acionar o botão "ENTRAR" quando o foco está nele
     * (DPAD_CENTER ou ENTER).
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Enter or D-pad centre clicks the button only when it has focus, is clickable and no
        // submission is running; the event is then consumed, and all other keys get the default
        // handling.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (currentFocus == btnEnter && btnEnter.isClickable && !isSubmitting) {
                    btnEnter.performClick()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each stored credential is passed through SecurityUtils.decryptOrReturn. A missing preference
     * reads as an empty string, and empty credentials or a required update leave the screen
     * waiting for manual entry. Login runs with silentLogin true.
     */
    fun autoLogin() {
        val prefs = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val rawUsername = prefs.getString("username", "")
        val rawPassword = prefs.getString("password", "")

        // Descriptografa
        val username = SecurityUtils.decryptOrReturn(rawUsername)
        val password = SecurityUtils.decryptOrReturn(rawPassword)

        val activationCode = prefs.getString("activation_code", "")
        val expiration = prefs.getString("expiration", "")

        if (!username.isNullOrEmpty() && !password.isNullOrEmpty() && !updateRequired) {
            setLoading(true)
            loginWithCredentials(
                this,
                username,
                password,
                activationCode ?: "",
                expiration ?: "",
                true,
            )
        }
    }

    fun activateCode(code: String) {
        // The trim check also rejects whitespace-only input, for example "   ". Validation comes
        // before the isSubmitting check, so a blank code shows the error even while a login is
        // running.
        if (code.isEmpty() || code.trim().isEmpty()) {
            showError("Digite o código de ativação")
            return
        }
        if (isSubmitting) return
        // setLoading sets isSubmitting straight away, so a second call arriving before the
        // verifier finishes returns at the check above.
        setLoading(true)
        lifecycleScope.launch { LoginCodeVerifier(code, this@LoginActivity)() }
    }

    fun setLoading(loading: Boolean) {
        // The flag changes at once on the calling thread, while the view update is queued to the
        // UI thread.
        isSubmitting = loading
        runOnUiThread(ViewUpdateTask(1, this, loading))
    }

    fun showError(message: String) {
        runOnUiThread(LoginUiTask(this, message, 2))
    }

    /**
     * The update dialog cannot be dismissed with back, and "Later" is hidden when the update is
     * forced. The version line and changelog share one text view, split by a newline. "Now" gets
     * the initial focus.
     */
    fun showUpdate(info: UpdateInfo) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create()
        val btnNow = dialogView.findViewById<TextView>(R.id.btn_update_now)
        val btnLater = dialogView.findViewById<TextView>(R.id.btn_update_later)
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progress_dialog_loading)
        val tvProgress = dialogView.findViewById<TextView>(R.id.tv_dialog_progress_percent)
        dialogView.findViewById<TextView>(R.id.tv_update_version).text = "Versão ${info.latestVersion}\n${info.changelog}"
        btnLater.visibility = if (info.forceUpdate) View.GONE else View.VISIBLE
        btnLater.setOnClickListener(DialogClickListener(6, dialog, this))
        btnNow.setOnClickListener(UpdateDownloadClickListener(btnNow, btnLater, this, info, progressBar, tvProgress, dialog))
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        btnNow.requestFocus()
    }

    /**
     * Installing the downloaded file and handling a failed download are both handed to separate
     * action objects with the dialog and this activity.
     */
    fun showInstallPrompt(dialog: android.app.Dialog, apkFile: java.io.File) {
        app.content.ApkInstallAction(dialog, this, apkFile).install()
    }

    fun showDownloadError(dialog: android.app.Dialog) {
        app.content.LoginDownloadFailureAction(dialog, this).run()
    }

    fun applySettings(settings: Map<String, String>) {
        // Each setting is applied only when its key is present, and the images load through Coil;
        // absent keys leave the views as they are.
        settings["login_logo_url"]?.let { logoImage.load(it) }
        settings["qr_code_url"]?.let { qrCode.load(it) }
        settings["contact_message"]?.let { supportText.text = it }
    }
}
