/*
 * Checks successful player API responses for an "auth":0 marker and, when one is found, schedules
 * a forced logout on the main thread. The response is always handed back unchanged. Login and
 * trial-generation calls are left out, so their own auth results never trigger a logout.
 */
package app.network

import android.os.Handler
import android.os.Looper
import com.cinema.app.api.ApiClient
import com.cinema.app.util.AuthUtils
import okhttp3.Interceptor
import okhttp3.Response

class AuthFailureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        val urlPath = originalRequest.url.encodedPath
        val query = originalRequest.url.query ?: ""
        // Any query containing action= also counts, so /get.php?action=list matches even without
        // player_api.php in the path.
        val isPlayerApi = urlPath.contains("player_api.php") || query.contains("action=")

        val isAuthEndpoint = urlPath.contains("login.php") ||
                urlPath.contains("generate_trial.php")

        if (response.isSuccessful && isPlayerApi && !isAuthEndpoint) {
            // Any failure while peeking or matching is swallowed, so this check can never fail the
            // request.
            try {
                // peekBody copies at most 10240 bytes without consuming the real body, so the
                // caller can still read it; a marker beyond that prefix is not seen.
                val peekedBody = response.peekBody(10240)
                val bodyStr = peekedBody.string()

                val hasAuthZero = bodyStr.isNotEmpty() && (
                        bodyStr.contains("\"auth\":0") ||
                                bodyStr.contains("\"auth\": 0")
                        )

                if (hasAuthZero) {
                    val ctx = ApiClient.context
                    if (ctx != null) {
                        // Posting to the main looper moves the logout off the OkHttp worker
                        // thread; with no stored context nothing happens.
                        Handler(Looper.getMainLooper()).post {
                            AuthUtils.forceLogout(ctx, "Sua sessão expirou.")
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }

        return response
    }
}
