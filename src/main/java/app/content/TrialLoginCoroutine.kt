/*
 * Requests a trial code and, on success, marks the trial as used and opens login with the code and
 * its expiry for automatic sign-in. Every failure becomes an Exception, which is shown in a long
 * Toast and sends the user to manual login. The finally block then restores the trial button and
 * hides the loading indicator.
 */
package app.content

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.TrialActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TrialLoginCoroutine(
    val activity: TrialActivity,
    val requestParam: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The request runs inside withContext, so this coroutine resumes here with the
            // response before it touches any views.
            val response = withContext(y7.r0_2.b) { TrialRequestCoroutine(requestParam).request() }
            
            if (response.isSuccessful) {
                // A missing body is thrown so it reaches the same catch as every other failure.
                val body = response.body()?.string() ?: throw Exception("PHP retornou vazio")
                val json = JSONObject(body)
                
                if (json.optString("status") == "success") {
                    val codigo = json.optString("code") // Pegamos o código gerado
                    val expire = json.optString("expire_timestamp") // Pegamos a validade
                    
                    // Only a 16-character code is accepted. For example, a 15-character code falls
                    // to the else and is reported as invalid.
                    if (codigo.length == 16) {
                        // TRIAL_USED is saved only on this accepted path, and apply writes it
                        // asynchronously.
                        activity.getSharedPreferences("login_prefs", android.content.Context.MODE_PRIVATE).edit().putBoolean("TRIAL_USED", true).apply()
                        // Prepara o redirecionamento pro Login
                        val intent = Intent(activity, LoginActivity::class.java).apply {
                            putExtra("AUTO_LOGIN_TRIAL_CODE", codigo)
                            putExtra("TRIAL_EXPIRE_TIMESTAMP", expire) 
                            // Clearing the task leaves LoginActivity as the only screen, so back
                            // cannot return to the trial.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        throw Exception("Código de 16 dígitos inválido: $codigo")
                    }
                } else {
                    // If the server sends no message, the fallback text is shown instead.
                    throw Exception(json.optString("message", "Acesso bloqueado."))
                }
            } else {
                val errBody = response.errorBody()?.string() ?: "HTTP ${response.code()}"
                throw Exception("Servidor negou: $errBody")
            }
            
        } catch (e: Exception) {
            // Exibe um Toast na tela e joga o usuário pro Login manual
            Toast.makeText(activity, "Erro: " + (e.message ?: e.toString()), Toast.LENGTH_LONG).show()
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
            activity.finish() // Garante que ele saia da tela de Trial
        } finally {
            activity.trialStarted = false
            activity.progressLoading.visibility = View.GONE
            activity.btnTrial.text = "Aproveite Agora"
            activity.btnTrial.isEnabled = true
        }
    }
}

internal suspend fun CoroutineScope.trialLoginCoroutine(context: TrialActivity, deviceId: String) =
    TrialLoginCoroutine(context, deviceId)(this)
