package app.content

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.edit

import app.sync.CategorySyncManager

import com.cinema.app.api.ApiClient
import com.cinema.app.model.LoginResponse
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.LoginActivity
import com.cinema.app.util.DeviceUtils
import com.cinema.app.util.SecurityUtils
import com.google.gson.JsonSyntaxException

/**
 * Executa login, valida resposta, salva sessão e inicia HomeActivity.
 *
 * Fluxo:
 * 1. Coleta MAC + UID do dispositivo
 * 2. Faz a chamada de API
 * 3. Valida o resultado (status, limite de dispositivos)
 * 4. Persiste credenciais no SharedPreferences (criptografadas)
 * 5. Sincroniza categorias (exceto no auto-login) e navega para [HomeActivity]
 */
class LoginAction(
    private val activity: LoginActivity,
    private val username: String,
    private val password: String,
    private val activationCode: String,
    private val isAutoLogin: Boolean,
    private val expirationOverride: String
) {

    suspend fun run() {
        val errorMsg = try {
            login()
        } catch (e: Exception) {
            errorMessage(e)
        }

        if (errorMsg != null) {
            activity.showError(errorMsg)
            activity.setLoading(false)
        }
    }

    /**
     * Executa a chamada de API e retorna a mensagem de erro a exibir,
     * ou `null` em caso de sucesso (a navegação já foi iniciada).
     */
    private suspend fun login(): String? {
        val mac = DeviceUtils.getMacAddress(activity)
        val uid = DeviceUtils.getDeviceUid(activity)

        val response = ApiClient.loginInstance.login(username, password, mac, uid)
        if (!response.isSuccessful || response.body() == null) {
            return "Erro no servidor. Tente novamente."
        }

        val loginResponse = response.body()!!
        if (loginResponse.status != "success") {
            val reason = loginResponse.message.ifEmpty { "Credenciais inválidas" }
            return "Falha no login: $reason"
        }

        val maxConnections = loginResponse.maxConnections ?: 1
        val deviceCount = loginResponse.deviceCount ?: 0

        val prefs = activity.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val savedMac = prefs.getString("saved_mac_address", null)
        val savedUid = prefs.getString("saved_device_uid", null)
        val isCurrentDeviceRegistered = savedMac != null &&
            savedUid != null &&
            savedMac.equals(mac, ignoreCase = true) &&
            savedUid == uid

        if (deviceCount > maxConnections && !isCurrentDeviceRegistered) {
            return "Limite de dispositivos atingido. Limite: $maxConnections"
        }

        val expiration = resolveTrialExpiration(prefs, loginResponse.expiration)
        saveLoginData(prefs, loginResponse, mac, uid, expiration, maxConnections, deviceCount)

        ApiClient.reset()
        if (!isAutoLogin) {
            CategorySyncManager(activity).sync(username, password)
        }

        activity.startActivity(
            Intent(activity, HomeActivity::class.java).apply {
                putExtra("USERNAME", username)
                putExtra("PASSWORD", password)
            }
        )
        activity.finish()
        return null
    }

    /**
     * Resolve qual data de expiração usar:
     * - override explícito tem prioridade máxima
     * - depois o timestamp salvo para o mesmo código de ativação
     * - por fim, a expiração retornada pela API (o timestamp salvo é
     *   removido quando o código de ativação é outro)
     */
    private fun resolveTrialExpiration(
        prefs: SharedPreferences,
        apiExpiration: String?
    ): String? {
        val autoLoginCode = activity.intent.getStringExtra("AUTO_LOGIN_TRIAL_CODE")
        val isSameTrialCode = autoLoginCode == activationCode ||
            prefs.getString("activation_code", "") == activationCode
        val savedTimestamp = prefs.getString("trial_expire_timestamp", "")

        return when {
            expirationOverride.isNotEmpty() -> expirationOverride
            !savedTimestamp.isNullOrEmpty() && isSameTrialCode -> savedTimestamp
            else -> {
                if (!isSameTrialCode) {
                    prefs.edit { remove("trial_expire_timestamp") }
                }
                apiExpiration
            }
        }
    }

    private fun saveLoginData(
        prefs: SharedPreferences,
        loginResponse: LoginResponse,
        mac: String,
        uid: String,
        expiration: String?,
        maxConnections: Int,
        deviceCount: Int
    ) {
        prefs.edit {
            putString("activation_code", activationCode)
            putString("username", SecurityUtils.encrypt(username))
            putString("password", SecurityUtils.encrypt(password))
            putString("portal", loginResponse.portal.orEmpty())
            putString("expiration", expiration)
            putInt("max_connections", maxConnections)
            putInt("device_count", deviceCount)
            putString("saved_mac_address", mac)
            putString("saved_device_uid", uid)
        }
    }

    private fun errorMessage(e: Exception): String = when {
        e is JsonSyntaxException -> "Erro no servidor: resposta inválida"
        e.message?.contains("timeout") == true -> "Timeout: Servidor não respondeu a tempo"
        e.message?.contains("Unable to resolve host") == true -> "Erro: Não foi possível conectar ao servidor"
        else -> "Erro de conexão: ${e.message}"
    }
}
