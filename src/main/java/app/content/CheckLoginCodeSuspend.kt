/*
 * Checks a login code with the server, then on the main thread either runs ClearAppDataAction or
 * builds SplashNavigation with the given credentials. The clearing path is taken only when the
 * server confirms the code and reports credentials different from those passed in.
 */
package app.content

import com.cinema.app.api.ApiClient
import com.cinema.app.model.CheckCodeResponse
import com.cinema.app.ui.SplashActivity
import com.cinema.app.util.SecurityUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkLoginCodeSuspend(
    code: String,
    username: String,
    password: String,
    activity: SplashActivity
) {
    // Any failure along the way (HTTP error, empty body, failed decrypt or parse, non-success
    // status, blank username) yields false, so the default is normal navigation.
    val isMismatch = try {
        val response = ApiClient.loginInstance.checkCode(code)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            var decrypted: String
            try {
                decrypted = SecurityUtils.decrypt(body.encryptedData)
            } catch (e2: Exception) {
                decrypted = ""
            }
            if (decrypted.length > 0) {
                var parsed: CheckCodeResponse?
                try {
                    parsed = Gson().fromJson(decrypted, CheckCodeResponse::class.java)
                } catch (e3: Exception) {
                    parsed = null
                }
                val checkResponse = parsed
                if (checkResponse != null && checkResponse.status == "success") {
                    val uname = checkResponse.username
                    if (uname != null && uname.isNotEmpty()) {
                        // A null server password compares as empty, so an empty local password
                        // matches it.
                        val pwd = if (checkResponse.password != null) checkResponse.password else ""
                        !(uname == username && pwd == password)
                    } else false
                } else false
            } else false
        } else false
    } catch (e: Exception) {
        false
    }

    if (isMismatch) {
        try {
            withContext(Dispatchers.Main) {
                ClearAppDataAction(activity, code).run()
            }
            // Returning skips SplashNavigation once the clearing action has completed without
            // throwing.
            return
        } catch (e: Exception) {
            // Falls through to the regular navigation below
        }
    }
    withContext(Dispatchers.Main) {
        SplashNavigation(activity, username, password)
    }
}
