/*
 * Builds a new OkHttp client on each call. It combines a disk cache, the fallback resolver, the
 * system-delegating trust manager with certificate pinning, and four application interceptors.
 */
package app.network

import app.security.PinnerHolder
import com.cinema.app.api.ApiClient
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

object HttpClientFactory {
    operator fun invoke(): OkHttpClient {
        val ctx = ApiClient.context
        // Without a stored context the cache falls back to the JVM temp directory; the size limit
        // is 10 * 1024 * 1024 = 10485760 bytes.
        val cacheDir = ctx?.cacheDir ?: java.io.File(System.getProperty("java.io.tmpdir"))
        val cache = Cache(java.io.File(cacheDir, "http_cache"), 10 * 1024 * 1024)

        val trustManager = HostnameTrustManager()
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }

        // Application interceptors run in the order added, so RetryInterceptor wraps the others.
        // Each retry therefore passes again through logging, the auth check and
        // ProxyBlockingInterceptor, which rewrites the request and stamps a new X-Timestamp each
        // time.
        return OkHttpClient.Builder()
            .cache(cache)
            .dns(FallbackDns())
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .certificatePinner(PinnerHolder.pinner)
            .addInterceptor(RetryInterceptor())
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(AuthFailureInterceptor())
            .addInterceptor(ProxyBlockingInterceptor())
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }
}
