/*
 * Each call builds a fresh Retrofit instance from the shared ApiClient base URL, OkHttp client and
 * Gson setup, and returns a new ApiService proxy from it.
 */
package app.network

import com.cinema.app.api.ApiClient
import com.cinema.app.api.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory {
    operator fun invoke(): ApiService =
        Retrofit.Builder()
            .baseUrl(ApiClient.DEFAULT_PANEL_URL)
            .client(ApiClient.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(ApiClient.createGson()))
            .build()
            .create(ApiService::class.java)
}
