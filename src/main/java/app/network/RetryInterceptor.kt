/*
 * Retries a request at most once. A 429 or 5xx response on the first attempt, or an IOException
 * from it, triggers a second attempt, and that attempt's result or exception is final.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RetryInterceptor : Interceptor {

    private val maxRetries = 2
    private val retryDelayMs = 2000L

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var exception: IOException? = null

        // maxRetries = 2 means attempts 0 and 1; the second attempt first waits retryDelayMs * (1
        // shl 0) = 2000 ms, blocking the calling thread.
        for (attempt in 0 until maxRetries) {
            try {
                if (attempt > 0) {
                    val delay = retryDelayMs * (1 shl (attempt - 1))
                    Thread.sleep(delay)
                }

                // The previous response is closed before proceeding again, so its connection and
                // body are released before a second response is opened.
                response?.close()

                val currentResponse = chain.proceed(request)
                response = currentResponse

                val shouldRetry = when {
                    currentResponse.code == 429 -> attempt < 1
                    currentResponse.code in 500..599 -> attempt < 1
                    else -> false
                }

                if (!shouldRetry) {
                    return currentResponse
                }

                if (currentResponse.code == 429) {
                    // For a 429 this wait adds to the backoff. With a missing or non-numeric
                    // Retry-After it sleeps 5 s, then 2 s more before the second attempt; a
                    // Retry-After given as an HTTP date is not numeric and also falls back to 5.
                    val retryAfter = currentResponse.header("Retry-After")?.toLongOrNull() ?: 5L
                    Thread.sleep(retryAfter * 1000)
                }

                if (attempt >= maxRetries - 1) {
                    return currentResponse
                }

            } catch (e: IOException) {
                exception = e

                if (attempt == maxRetries - 1) {
                    throw e
                }
            }
        }

        // Reached only if the loop finishes without returning or throwing; the fallback message
        // names the attempt count.
        return response ?: throw (exception ?: IOException("Falha após $maxRetries tentativas"))
    }
}
