/*
 * Declares the panel's HTTP calls as Retrofit suspend functions that return the raw Response, so
 * callers check the status and the body themselves. Account calls (code check, login, free trial,
 * settings, banners, update check) each go to their own script. Every catalogue call goes to
 * player_api.php with username, password and an action string that picks the operation. The kids
 * and anime variants add one flag parameter to the same request.
 */
package com.cinema.app.api

import com.cinema.app.model.BannerResponse
import com.cinema.app.model.Category
import com.cinema.app.model.EncryptedResponse
import com.cinema.app.model.LoginResponse
import com.cinema.app.model.Series
import com.cinema.app.model.SeriesInfoResponse
import com.cinema.app.model.SettingsResponse
import com.cinema.app.model.VodInfoResponse
import com.cinema.app.model.VodStream
import com.cinema.app.utils.UpdateInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

// Panel calls; ProxyBlockingInterceptor sends each *.php through the panel's router
interface ApiService {

    /**
     * Sends the code and decodes the reply as EncryptedResponse.
     */
    @GET("check_code.php")
    suspend fun checkCode(@Query("code") code: String): Response<EncryptedResponse>

    /**
     * Login sends the MAC and the device id along with the credentials.
     */
    @GET("login.php")
    suspend fun login(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("mac") mac: String,
        @Query("device_id") deviceId: String
    ): Response<LoginResponse>

    /**
     * The free-trial reply is kept as a raw ResponseBody, so the caller parses it itself.
     */
    @GET("generate_trial.php")
    suspend fun gerarTesteGratis(@Query("device_id") deviceId: String): Response<ResponseBody>

    @GET("get_settings.php")
    suspend fun getSettings(): Response<SettingsResponse>

    @GET("banner_entrada.php")
    suspend fun getBannerEntrada(): Response<BannerResponse>

    @GET("get_banners.php")
    suspend fun getBanner(): Response<BannerResponse>

    /**
     * Sends the given version string and decodes the reply as UpdateInfo.
     */
    @GET("check_update.php")
    suspend fun checkUpdate(@Query("version") version: String): Response<UpdateInfo>

    /**
     * The same script serves all catalogue calls. Only the action value and the extra parameters
     * tell them apart.
     */
    @GET("player_api.php")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): Response<List<Category>>

    /**
     * Same request as getVodCategories, plus a kids parameter. getAnimeVodCategories adds an anime
     * parameter instead.
     */
    @GET("player_api.php")
    suspend fun getKidsVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("kids") kids: String
    ): Response<List<Category>>

    @GET("player_api.php")
    suspend fun getAnimeVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("anime") anime: String
    ): Response<List<Category>>

    /**
     * FetchMovies calls this with action "get_vod_streams". A null categoryId makes Retrofit leave
     * category_id out of the query.
     */
    @GET("player_api.php")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") categoryId: String?
    ): Response<List<VodStream>>

    /**
     * Gets one movie's details by its numeric vod_id.
     */
    @GET("player_api.php")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("vod_id") vodId: Int
    ): Response<VodInfoResponse>

    @GET("player_api.php")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): Response<List<Category>>

    /**
     * The kids and anime series variants follow the same pattern as the movie ones, each adding
     * its own flag parameter.
     */
    @GET("player_api.php")
    suspend fun getKidsSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("kids") kids: String
    ): Response<List<Category>>

    @GET("player_api.php")
    suspend fun getAnimeSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("anime") anime: String
    ): Response<List<Category>>

    /**
     * SeriesListLoader calls this with action "get_series". As with getVodStreams, a null
     * categoryId leaves category_id out of the query.
     */
    @GET("player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") categoryId: String?
    ): Response<List<Series>>

    /**
     * Returns one series' details and episodes as SeriesInfoResponse, selected by series_id.
     */
    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int
    ): Response<SeriesInfoResponse>
}
