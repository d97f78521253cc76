package com.cinema.app.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.network.ApiServiceFactory
import app.network.HttpClientFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private const val TAG = "ApiClient"
    lateinit var context: Context

    private var cachedInstance: ApiService? = null
    private var cachedBaseUrl: String? = null

    // Build Gson with custom adapters
    fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(BackdropPathAdapterFactory())
        .registerTypeAdapterFactory(InfoTypeAdapterFactory())
        .create()

    // Default panel URL from SecurityUtils
    val DEFAULT_PANEL_URL: String
        get() {
            val url = com.cinema.app.util.SecurityUtils.getApiUrl()
            return url
        }

    // BASE_URL and baseUrl return the panel URL
    private val BASE_URL: String
        get() = baseUrl

    val loginUrl: String
        get() {
            return DEFAULT_PANEL_URL // Always use panel URL for login
        }

    val baseUrl: String
        get() {
            return DEFAULT_PANEL_URL // Use panel URL
        }

    // OkHttpClient lazily initialized using HttpClientFactory
    val okHttpClient: OkHttpClient by lazy { HttpClientFactory() }

    val instance: ApiService
        get() {
            val currentBaseUrl = BASE_URL

            // Rebuild Retrofit when the base URL has changed
            if (cachedInstance == null || cachedBaseUrl != currentBaseUrl) {
                val retrofitInstance = Retrofit.Builder()
                    .baseUrl(currentBaseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .build()

                cachedInstance = retrofitInstance.create(ApiService::class.java)
                cachedBaseUrl = currentBaseUrl
            }

            return cachedInstance!!
        }

    // ApiService instance used for login
    val loginInstance: ApiService by lazy { ApiServiceFactory() }

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    // Reset cached instance
    fun reset() {
        cachedInstance = null
        cachedBaseUrl = null
    }
}
