/*
 * Gson shapes of the licence and panel answers: an encrypted wrapper, the code check, login, a
 * settings map and banners.
 */
package com.cinema.app.model

import com.google.gson.annotations.SerializedName

// Licence and panel answers (checkCode answers carry the encrypted JSON of CheckCodeResponse)
data class EncryptedResponse(
    @SerializedName("encryptedData") val encryptedData: String = "",
)

/**
 * Status and expiration stay strings; nothing here parses them.
 */
data class CheckCodeResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("expiration") val expiration: String? = null,
    @SerializedName("message") val message: String? = null,
)

/**
 * Of these fields only message defaults to an empty string instead of null, and the connection and
 * device counts are the only numbers.
 */
data class LoginResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("max_connections") val maxConnections: Int? = null,
    @SerializedName("device_count") val deviceCount: Int? = null,
    @SerializedName("expiration") val expiration: String? = null,
    @SerializedName("portal") val portal: String? = null,
)

/**
 * A flat string-to-string map; a missing settings key leaves null, not an empty map.
 */
data class SettingsResponse(
    @SerializedName("settings") val settings: Map<String, String>? = null,
)

/**
 * Banners may come as one bannerUrl, as a banners list, or as both.
 */
data class BannerResponse(
    @SerializedName("bannerUrl") val bannerUrl: String? = null,
    @SerializedName("banners") val banners: List<String>? = null,
)
