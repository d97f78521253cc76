/*
 * Screens, rewrites and stamps each outgoing request before it reaches the network. intercept
 * first rejects requests whose User-Agent names a known traffic-inspection tool, or that carry
 * both X-Forwarded-For and Via without CF-Connecting-IP. It then tries rewriteToRouter and then
 * encryptCredentials, ignoring failures of either, and appends the default headers and a
 * timestamp. Non-IO failures from the call are rewrapped as IOException, so OkHttp callers see a
 * single failure type.
 */
package app.network

import com.cinema.app.util.SecurityUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URI

class ProxyBlockingInterceptor : Interceptor {

    companion object {
        /**
         * These are appended with addHeader, so a request that already has one of these names ends
         * up with two values rather than a replacement.
         */
        private val defaultHeaders = mapOf(
            "X-Requested-With" to "XMLHttpRequest",
            "X-Client-Version" to "2.1.0",
            "X-Platform" to "Android",
            "Accept-Language" to "pt-BR,pt;q=0.9",
            "Cache-Control" to "no-cache",
            "Pragma" to "no-cache"
        )

        /**
         * Re-encodes the username and password query parameters of player_api.php requests through
         * SecurityUtils.encrypt, falling back to the plain value for any parameter whose
         * encryption throws. Requests without either parameter are returned as they are.
         */
        private fun encryptCredentials(originalRequest: Request): Request {
            val url = originalRequest.url
            val isPlayerApi = url.encodedPath.contains("player_api.php") ||
                    url.toString().contains("player_api.php")

            if (!isPlayerApi) return originalRequest

            val usernameValue = url.queryParameter("username")
            val passwordValue = url.queryParameter("password")

            if (usernameValue == null && passwordValue == null) return originalRequest

            // The credentials are removed and re-added, then every other parameter is removed and
            // re-added, which moves it to the end. For example, ?action=x&username=a&password=b
            // becomes ?username=E(a)&password=E(b)&action=x, where E is the encrypted form.
            val newUrl = url.newBuilder().apply {
                removeAllQueryParameters("username")
                removeAllQueryParameters("password")

                usernameValue?.let {
                    try { addQueryParameter("username", SecurityUtils.encrypt(it)) }
                    catch (e: Exception) { addQueryParameter("username", it) }
                }
                passwordValue?.let {
                    try { addQueryParameter("password", SecurityUtils.encrypt(it)) }
                    catch (e: Exception) { addQueryParameter("password", it) }
                }

                for (name in url.queryParameterNames) {
                    if (name != "username" && name != "password") {
                        removeAllQueryParameters(name)
                        url.queryParameterValues(name)?.forEach { value ->
                            addQueryParameter(name, value)
                        }
                    }
                }
            }.build()

            return originalRequest.newBuilder().url(newUrl).build()
        }
    }

    /**
     * Turns a .php call on the API host, or any path containing /api/, into a single encrypted
     * router request. Other requests, router.php itself and non-.php paths pass through unchanged.
     */
    private fun rewriteToRouter(originalRequest: Request): Request {
        val url = originalRequest.url
        val path = url.encodedPath
        val host = url.host

        val apiHost = try {
            val apiUrl = SecurityUtils.getApiUrl()
            val uri = URI(apiUrl)
            uri.host ?: ""
        } catch (_: Exception) {
            ""
        }
        if (!host.contains(apiHost) && !path.contains("/api/")) {
            return originalRequest
        }

        if (path.endsWith(".php") && !path.endsWith("router.php")) {
            // The last path segment, including .php, becomes the action; for example,
            // /api/get_series.php?id=7 gives action get_series.php with params {id:"7"}.
            val action = path.substringAfterLast("/")
            val queryParamsObj = HashMap<String, String>()
            
            // queryParameter returns the first value, so a repeated name keeps only its first
            // occurrence.
            for (name in url.queryParameterNames) {
                queryParamsObj[name] = url.queryParameter(name) ?: ""
            }
            
            val payloadObj = mapOf(
                "action" to action,
                "params" to queryParamsObj
            )
            
            // The JSON is built by hand, escaping backslashes and double quotes inside each
            // parameter value; every value is sent as a string.
            val jsonStr = buildString {
                append("{")
                append("\"action\":\"").append(action).append("\",")
                append("\"params\":{")
                append(queryParamsObj.entries.joinToString(",") {
                    "\"${it.key}\":\"${it.value.replace("\\", "\\\\").replace("\"", "\\\"")}\""
                })
                append("}}")
            }

            // If encryption throws, the catch lets the method return the request unchanged.
            try {
                val encryptedData = SecurityUtils.encrypt(jsonStr)
                
                // The router sits beside the original script, so /api/get_series.php maps to
                // /api/router.php, and a path outside /api/ such as /player_api.php also maps to
                // /api/router.php.
                val routerPath = if (path.contains("/api/")) {
                    path.substringBeforeLast("/") + "/router.php"
                } else {
                    "/api/router.php"
                }

                // All original query parameters are dropped; the only one left is data, which
                // holds the encrypted payload.
                val newUrl = url.newBuilder()
                    .encodedPath(routerPath)
                    .query(null) 
                    .addQueryParameter("data", encryptedData)
                    .build()

                return originalRequest.newBuilder().url(newUrl).build()
            } catch (e: Exception) {
                // Fallback
            }
        }

        return originalRequest
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()

        val userAgent = originalRequest.header("User-Agent") ?: ""
        // Matching is a case-sensitive substring search over the User-Agent, so Charles/4.6 is
        // blocked but charles is not.
        val suspiciousTools = listOf("Charles", "Fiddler", "Burp", "HTTPCanary", "Proxyman", "mitmproxy")
        val isProxyTool = suspiciousTools.any { userAgent.contains(it) }

        if (isProxyTool) {
            throw IOException("Proxy detection: Connection blocked for security")
        }

        val proxyHeaders = listOf("X-Forwarded-For", "Via").count { header ->
            originalRequest.header(header) != null
        }
        // Both proxy headers must be present, and a CF-Connecting-IP header exempts the request.
        if (proxyHeaders > 1 && originalRequest.header("CF-Connecting-IP") == null) {
            throw IOException("Proxy detection: Connection blocked for security")
        }

        try {
            // Rewriting runs before credential encryption. A player_api.php call that became
            // router.php therefore no longer matches in encryptCredentials and is covered only by
            // the encrypted router payload.
            originalRequest = rewriteToRouter(originalRequest)
        } catch (_: Exception) {}

        try {
            originalRequest = encryptCredentials(originalRequest)
        } catch (_: Exception) {}

        val requestBuilder = originalRequest.newBuilder()
        defaultHeaders.forEach { (name, value) ->
            requestBuilder.addHeader(name, value)
        }
        // The timestamp is taken on each interception, so each retry from RetryInterceptor carries
        // a fresh value.
        requestBuilder.addHeader("X-Timestamp", System.currentTimeMillis().toString())

        val request = requestBuilder.build()

        try {
            val response = chain.proceed(request)

            if (!response.isSuccessful) {
                response.code
                response.peekBody(1024).string()
            }

            return response

        } catch (e: IOException) {
            val message = e.message
            // Cancellation messages are rethrown as they are, and other IOExceptions are rethrown
            // too, so only non-IO exceptions get wrapped below.
            if (message != null && (message.contains("Canceled") || message.contains("CANCEL") || message.contains("cancel"))) {
                throw e
            }
            if (message != null && message.contains("stream was reset")) {
            }
            val isStreamReset = e.javaClass.simpleName.contains("StreamReset")
            if (isStreamReset) {
            }
            throw e
        } catch (e: java.util.concurrent.CancellationException) {
            throw e
        } catch (e: Exception) {
            // Anything else, such as a runtime exception from a later interceptor, becomes an
            // IOException with the original as its cause; CancellationException is caught first
            // and escapes unwrapped.
            throw IOException("Erro de conexão: ${e.message}", e)
        }
    }
}
