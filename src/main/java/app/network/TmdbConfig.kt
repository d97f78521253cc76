/*
 * Builds the Retrofit client for the TMDB API and keeps it for reuse. The base URL, image URL and
 * API key come from JVM system properties, each with a default. apiKey(), service() and
 * getTmdbService() only forward to getApiKey() and the service getter.
 */
package app.network

import android.content.Context
import com.cinema.app.api.ApiClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TmdbConfig {
    var appContext: Context? = null

    private var cachedService: TmdbService? = null
    private var cachedBaseUrl: String? = null

    val baseUrl: String
        get() = System.getProperty("cinema.tmdb.url", "https://api.themoviedb.org/3/")

    val imageBaseUrl: String
        get() = System.getProperty("cinema.tmdb.image.url", "https://image.tmdb.org/t/p/")

    fun getApiKey(): String = System.getProperty("cinema.tmdb.key", "")

    fun apiKey(): String = getApiKey()

    val service: TmdbService
        get() {
            val url = baseUrl
            // The client is built on first use and again whenever the cinema.tmdb.url property no
            // longer matches cachedBaseUrl, so changing the property switches later calls to the
            // new host.
            if (cachedService == null || cachedBaseUrl != url) {
                cachedService = Retrofit.Builder()
                    .baseUrl(url)
                    .client(ApiClient.okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TmdbService::class.java)
                cachedBaseUrl = url
            }
            return cachedService!!
        }

    fun service(): TmdbService = service

    fun getTmdbService(): TmdbService = service
}
