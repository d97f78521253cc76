/*
 * Verifies a login code with the login API, then either signs in with the returned credentials or
 * shows an error. The trimmed code goes to ApiClient.loginInstance.checkCode. A successful body's
 * encryptedData is decrypted with SecurityUtils and parsed by Gson into CheckCodeResponse. Every
 * failure path calls showError and then setLoading(false). The success path hands off to
 * loginWithCredentials without resetting the loading flag.
 */
package app.content

import com.cinema.app.api.ApiClient
import com.cinema.app.model.CheckCodeResponse
import com.cinema.app.ui.LoginActivity
import com.cinema.app.util.SecurityUtils
import com.google.gson.Gson

class LoginCodeVerifier(
    private val code: String,
    private val activity: LoginActivity
) {
    suspend operator fun invoke() {
        try {
            // The code is trimmed here and again for loginWithCredentials, so surrounding
            // whitespace never reaches the server or the saved code.
            val response = ApiClient.loginInstance.checkCode(code.trim())

            // A non-successful response and an empty body both end in the generic retry message
            // below.
            if (response.isSuccessful && response.body() != null) {
                val encryptedData = response.body()!!.encryptedData
                val decryptedJson = try {
                    SecurityUtils.decrypt(encryptedData)
                } catch (e: Exception) {
                    activity.showError("Erro ao processar resposta do servidor")
                    activity.setLoading(false)
                    return
                }

                val checkCodeResponse = try {
                    Gson().fromJson(decryptedJson, CheckCodeResponse::class.java)
                } catch (e: Exception) {
                    activity.showError("Erro ao processar resposta do servidor")
                    activity.setLoading(false)
                    return
                }

                // Login requires status exactly "success" plus a non-empty username and password;
                // otherwise the server's message, or a default, is shown.
                if (checkCodeResponse.status == "success" &&
                    !checkCodeResponse.username.isNullOrEmpty() &&
                    !checkCodeResponse.password.isNullOrEmpty()
                ) {
                    // A missing expiration is passed on as an empty string.
                    val expirationToSave = checkCodeResponse.expiration ?: ""
                    activity.loginWithCredentials(
                        username = checkCodeResponse.username!!,
                        password = checkCodeResponse.password!!,
                        codeOrNull = code.trim(),
                        expiration = expirationToSave
                    )
                } else {
                    val errorMessage = checkCodeResponse.message ?: "Código inválido ou expirado"
                    activity.showError(errorMessage)
                    activity.setLoading(false)
                }
            } else {
                activity.showError("Erro ao verificar código. Tente novamente.")
                activity.setLoading(false)
            }
        } catch (e: Exception) {
            // Messages are matched by substring: one containing "timeout" gets the timeout text,
            // one with "Unable to resolve host" the connection text, and any other, including
            // null, is appended raw after "Erro de conexão: ".
            val errorMessage = when {
                e.message?.contains("timeout") == true -> "Timeout: Servidor não respondeu a tempo"
                e.message?.contains("Unable to resolve host") == true -> "Erro: Não foi possível conectar ao servidor"
                else -> "Erro de conexão: ${e.message}"
            }
            activity.showError(errorMessage)
            activity.setLoading(false)
        }
    }
}
