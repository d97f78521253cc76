/*
 * Polls the server in the background to see whether the stored activation code is still accepted,
 * and forces a logout when it is not. startMonitoring launches one IO coroutine that waits
 * CHECK_INTERVAL and then calls checkStatusSilently, over and over; stopMonitoring cancels that
 * job and clears monitorJob, the only shared state. The first check happens only after one full
 * interval has passed.
 */
package com.cinema.app.util

import android.content.Context
import com.cinema.app.api.ApiClient
import com.cinema.app.model.CheckCodeResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AccountMonitor {

    private const val CHECK_INTERVAL = 1000L * 60 * 15 // Check every 15 minutes
    private var monitorJob: Job? = null

    /**
     * Logs out only when every step succeeds: HTTP success, a non-null body, decryption giving
     * non-empty text, JSON parsing to an object, and a status other than "success". Any failure on
     * the way, including network errors, leaves the session as it is.
     */
    private suspend fun checkStatusSilently(context: Context) {
        val prefs = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val activationCode = prefs.getString("activation_code", "") ?: ""
        // With no stored code there is nothing to check, so no request is sent.
        if (activationCode.isEmpty()) return

        try {
            val response = ApiClient.loginInstance.checkCode(activationCode)
            if (response.isSuccessful) {
                val wrapper = response.body()
                if (wrapper != null) {
                    val decryptedResponse = try {
                        SecurityUtils.decrypt(wrapper.encryptedData)
                    } catch (e: Exception) {
                        ""
                    }

                    if (decryptedResponse.isNotEmpty()) {
                        val body = try {
                            Gson().fromJson(
                                decryptedResponse,
                                CheckCodeResponse::class.java
                            )
                        } catch (e: Exception) {
                            null
                        }

                        if (body != null) {
                            if (body.status != "success") {
                                // forceLogout is switched to the main thread because the polling
                                // loop runs on Dispatchers.IO.
                                withContext(Dispatchers.Main) {
                                    val message = body.message ?: "Seu acesso foi bloqueado ou expirou."
                                    AuthUtils.forceLogout(context, message)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Se falhar (ex.: problema de rede), não desloga.
        }
    }

    fun startMonitoring(context: Context) {
        // A second call while the loop is running does nothing; once the job has been cancelled or
        // has finished, a new loop is started.
        if (monitorJob?.isActive == true) return
        
        // The scope is not tied to any lifecycle, so the loop keeps running, holding the given
        // context, until monitorJob is cancelled.
        monitorJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                delay(CHECK_INTERVAL)
                checkStatusSilently(context)
            }
        }
    }

    fun stopMonitoring() {
        monitorJob?.cancel()
        monitorJob = null
    }
}
