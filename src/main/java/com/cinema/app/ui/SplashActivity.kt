/*
 * Acts as the launch gate: it checks integrity, shows the splash layout, then runs an update check
 * and a banner load side by side. Any UpdateManager callback starts one 12-second countdown. A
 * separate 10-second fallback, posted in onCreate, routes even if no callback ever arrives.
 * routeToNextScreen picks the destination in this order: LoginActivity with update extras when
 * updateInfo is set, then a code check or HomeActivity from saved credentials, then LoginActivity
 * or TrialActivity based on the trial flag. navigationStarted and the isFinishing/isDestroyed
 * guard keep the countdown from starting twice and stop routing after the activity has finished.
 */
package com.cinema.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.content.loadSplashBanner
import app.network.TmdbConfig
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import com.cinema.app.util.SecurityUtils
import com.cinema.app.utils.UpdateInfo
import dispatch.AppDispatchers
import integrity.CategoryMapper
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity() {

    /**
     * Delay for the fallback runnable posted in onCreate. It is never removed, so routing can
     * happen at 10 s even while the countdown is still running. routeToNextScreen cancels that
     * countdown when it runs.
     */
    private val UPDATE_CHECK_TIMEOUT_MS = 10000L
    private var countdownTimer: CountDownTimer? = null
    /**
     * Set by the first startCountdown call, so later update callbacks do not restart the timer.
     */
    private var navigationStarted = false

    /**
     * Set only by onUpdateAvailable; when it is non-null, routeToNextScreen goes to LoginActivity
     * with the update extras.
     */
    var updateInfo: UpdateInfo? = null
    var updateChecked = false

    lateinit var ivBanner: ImageView
    lateinit var progressLoading: ProgressBar
    lateinit var tvCountdown: TextView
    private var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CategoryMapper.verifyIntegrity() verifica assinatura, debugger, instalador e
        // autossuficiência (token nativo). Se falhar, interrompe a inicialização do app.
        if (!CategoryMapper.verifyIntegrity(applicationContext)) return
        // Reached only when the integrity check passed; otherwise onCreate returns before the
        // layout, views, fallback timer and update check exist.
        SecurityUtils.init(applicationContext)
        TmdbConfig.appContext = applicationContext.applicationContext
        FullscreenUtils.enableImmersiveMode(this)
        setContentView(R.layout.activity_splash)


        ivBanner = findViewById(R.id.iv_splash_banner)
        progressLoading = findViewById(R.id.progress_loading)
        tvCountdown = findViewById(R.id.tv_countdown)

        // Fallback path: routes directly without showing the countdown. This covers an update
        // check that never calls back.
        Handler(Looper.getMainLooper()).postDelayed({
            updateChecked = true
            routeToNextScreen()
        }, UPDATE_CHECK_TIMEOUT_MS)

        // The callbacks may run off the main thread, so each one switches to the UI thread before
        // touching views. onUpdateAvailable stores the info before starting the countdown, so the
        // later route sees it.
        com.cinema.app.utils.UpdateManager.checkForUpdate(
            context = this,
            activity = this,
            onUpdateAvailable = { info ->
                updateInfo = info
                updateChecked = true
                runOnUiThread { startCountdown() }
            },
            onNoUpdate = {
                updateChecked = true
                runOnUiThread { startCountdown() }
            },
            onDownloadStarted = {

                runOnUiThread { startCountdown() }
            }
        )

        lifecycleScope.launch {
            loadSplashBanner()
        }
    }

    fun startCountdown() {
        // Only the first caller starts the timer. Duplicate or late callbacks are ignored.
        if (!navigationStarted) {
            navigationStarted = true

            tvCountdown.visibility = View.VISIBLE

            countdownTimer?.cancel()

            // Counts down 12 s in 1 s ticks. A tick at 11,990 ms left shows 11 because of integer
            // division; coerceAtLeast keeps the shown value from going below 0.
            countdownTimer = object : CountDownTimer(12000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val remaining = (millisUntilFinished / 1000).toInt().coerceAtLeast(0)
                    tvCountdown.text = "Redirecionando em $remaining segundos..."
                }

                override fun onFinish() {
                    tvCountdown.text = "Redirecionando..."
                    routeToNextScreen()
                }
            }.start()
        }
    }

    fun routeToNextScreen() {
        // Both the fallback runnable and the countdown can call this method. Once one of them has
        // called finish(), a later call returns here.
        if (isFinishing || isDestroyed) return

        countdownTimer?.cancel()

        // Local copy so the null check applies to one read of the mutable property.
        val update = updateInfo

        if (update != null) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("UPDATE_AVAILABLE", true)
            intent.putExtra("UPDATE_VERSION", updateInfo?.latestVersion)
            intent.putExtra("UPDATE_URL", updateInfo?.downloadUrl)
            intent.putExtra("UPDATE_CHANGELOG", updateInfo?.changelog)
            // A missing forceUpdate value is passed as false.
            intent.putExtra("FORCE_UPDATE", updateInfo?.forceUpdate ?: false)
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next screen cannot
            // return to the splash.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            startActivity(intent)
            finish()
            // Called after finish so the exit uses a fade instead of the default transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            return
        }

        val prefs = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)

        // Missing keys come back as empty strings; after decryption, empty values fall through to
        // the trial/login branch.
        val encUsername = prefs.getString("username", "")
        val encPassword = prefs.getString("password", "")
        val code = prefs.getString("activation_code", "")

        val username = SecurityUtils.decryptOrReturn(encUsername)
        val password = SecurityUtils.decryptOrReturn(encPassword)

        // Saved credentials with an activation code are checked in the background. Credentials
        // without a code open Home directly.
        if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            if (!code.isNullOrEmpty()) {
                progressLoading.visibility = View.VISIBLE

                // Runs on the IO dispatcher while the spinner shows; this screen does not navigate
                // afterwards, so what happens next is left to checkLoginCodeSuspend.
                lifecycleScope.launch(AppDispatchers.io) {
                    app.content.checkLoginCodeSuspend(code, username, password, this@SplashActivity)
                }
            } else {
                openHome(username, password)
            }
        } else {
            // With no usable credentials, a device that has already used its trial goes to
            // LoginActivity; otherwise it goes to TrialActivity.
            val trialUsed = prefs.getBoolean("TRIAL_USED", false)

            if (trialUsed) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                startActivity(intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                val intent = Intent(this, TrialActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                startActivity(intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Passes the decrypted credentials as extras and clears the task, so HomeActivity becomes the
     * root.
     */
    fun openHome(username: String, password: String) {
        val intent = Intent(this, HomeActivity::class.java).apply {
            putExtra("USERNAME", username)
            putExtra("PASSWORD", password)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        startActivity(intent)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Back is ignored during the splash, so the user cannot leave before routing.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending onFinish from routing after the activity is gone.
        countdownTimer?.cancel()
    }
}
