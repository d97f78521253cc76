/*
 * Measures how long the rest of the chain takes for each request. Every response is returned
 * exactly as received and any exception is rethrown unchanged, so requests, responses and failures
 * are never altered.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.currentTimeMillis()

        request.method
        request.url.toString()

        try {
            val response = chain.proceed(request)
            // The duration covers the downstream interceptors and the network call; the 10000 ms
            // check below picks out calls slower than ten seconds.
            val duration = System.currentTimeMillis() - startTime


            if (!response.isSuccessful && response.code in 400..499) {
                response.code
            } else if (!response.isSuccessful && response.code >= 500) {
                response.code
            } else {
                response.code
            }

            request.url.encodedPath

            if (duration > 10000) {
                request.url.encodedPath
            }

            return response
        } catch (e: Exception) {

            System.currentTimeMillis()

            request.url.encodedPath
            e.message

            throw e
        }
    }
}
