/*
 * Trial entry screen, locked to landscape and fullscreen. On open it starts a CountdownTimer in
 * mode 1 and keeps the handle so onDestroy can cancel it. The trial button calls startTrial once:
 * it locks the button, shows progress, picks a device id and runs trialLoginCoroutine in the
 * lifecycle scope. The login link opens LoginActivity and closes this screen.
 */
package com.cinema.app.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import app.content.CountdownTimer
import app.content.trialLoginCoroutine
import com.cinema.app.R
import com.cinema.app.util.FullscreenUtils
import java.util.UUID
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class TrialActivity : AppCompatActivity() {

    lateinit var btnTrial: AppCompatButton
    private lateinit var tvLogin: TextView
    lateinit var progressLoading: ProgressBar
    var countdownTimer: CountDownTimer? = null
    /**
     * Guards startTrial; nothing in this class sets it back to false, so only the first tap sends
     * a request.
     */
    var trialStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Força orientação horizontal
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Tela cheia
        FullscreenUtils.enableImmersiveMode(this)

        setContentView(R.layout.activity_trial)

        // Inicializa views
        btnTrial = findViewById(R.id.btn_trial)
        tvLogin = findViewById(R.id.tv_login)
        // findViewById returns null if the layout lacks this id. The detached ProgressBar gives
        // the later visibility calls a target.
        progressLoading = findViewById<ProgressBar>(R.id.progress_loading_trial)
            ?: ProgressBar(this)
        // Held so onDestroy can cancel it.
        countdownTimer = CountdownTimer(
            activity = this,
            mode = 1
        ).start()


        // Botão de teste
        btnTrial.setOnClickListener {
            startTrial()
        }

        // Link para login
        tvLogin.setOnClickListener {
            // Finishes this screen so Back from login does not return here.
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    fun startTrial() {
        // Repeated taps are ignored once a trial request has started.
        if (trialStarted) return

        trialStarted = true
        btnTrial.text = "Autenticando..."
        btnTrial.isEnabled = false
        progressLoading.visibility = View.VISIBLE

        val originalDeviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Uses ANDROID_ID when present. If it is null or blank, a new random UUID is made on each
        // call, so that id differs between runs.
        val deviceId = if (originalDeviceId.isNullOrBlank()) {
            UUID.randomUUID().toString()
        } else {
            originalDeviceId
        }


        // lifecycleScope runs this on the main thread by default and cancels it when the activity
        // is destroyed.
        lifecycleScope.launch {
            trialLoginCoroutine(
                context = this@TrialActivity,
                deviceId = deviceId
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started in onCreate once the activity is destroyed.
        countdownTimer?.cancel()
    }
}
