/*
 * Exercises the network layer against whatever StandIns.start() serves: the panel and catalogue
 * services from ApiClient, the TMDB service, and single OkHttp interceptors wired into bare
 * clients. setUp resets shared app state and then gives ApiClient this test's Application before
 * any call is made. In the interceptor tests, the interceptor under test is an application
 * interceptor, followed by a network interceptor that records the request actually sent, so the
 * assertions see the rewritten URL. The last tests cover the Gson adapters, SecurityUtils
 * encryption and parceling of the model classes, with no network involved.
 */
package model

import android.content.Context
import android.os.Looper
import android.os.Parcel
import app.network.AuthFailureInterceptor
import app.network.ProxyBlockingInterceptor
import app.network.RetryInterceptor
import app.network.TmdbConfig
import com.cinema.app.api.ApiClient
import com.cinema.app.model.CheckCodeResponse
import com.cinema.app.model.Series
import com.cinema.app.model.VodInfoResponse
import com.cinema.app.model.VodStream
import com.cinema.app.util.SecurityUtils
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkLayerTest {
    private val user = "cliente01"
    private val pass = "filmes2024"
    private lateinit var context: Context

    @Before
    fun setUp() {
        details.startAsFreshApp()
        context = RuntimeEnvironment.getApplication()
        // ApiClient is reached statically, so its state outlives a single test. initialize gives
        // it this test's Application, and reset is called right after.
        ApiClient.initialize(context)
        ApiClient.reset()
    }

    @Test
    fun panelCallsReachTheStandInAndComeBackParsed() = runBlocking {
        // loginInstance serves the panel calls (settings, banner, update, licence), while instance
        // serves the catalogue calls in the next test.
        val api = ApiClient.loginInstance
        val settings = api.getSettings().body()!!.settings!!
        assertTrue(settings["contact_message"]!!.startsWith("Suporte"))
        assertTrue(api.getBannerEntrada().body()!!.bannerUrl!!.endsWith("banner-entrada.png"))
        // Asking about the current version reports that same version as the latest.
        assertEquals("1.0", api.checkUpdate("1.0").body()!!.latestVersion)
        // The licence calls are refused
        val code = api.checkCode("ABCD1234EFGH5678").body()!!
        // The licence answer comes back encrypted: encryptedData is decrypted with SecurityUtils,
        // and the plain JSON is read into CheckCodeResponse.
        val check = Gson().fromJson(SecurityUtils.decrypt(code.encryptedData), CheckCodeResponse::class.java)
        assertEquals("error", check.status)
        assertEquals("error", api.login(user, pass, "02:00:00:00:00:00", "uid").body()!!.status)
    }

    @Test
    fun catalogueCallsReachTheStandInAndComeBackParsed() = runBlocking {
        val api = ApiClient.instance
        val categories = api.getVodCategories(user, pass, "get_vod_categories").body()!!
        assertTrue(categories.any { it.categoryName == "Ação" })
        val movies = api.getVodStreams(user, pass, "get_vod_streams", "1").body()!!
        // Every stream returned for category "1" must carry that category id, so the filter is
        // applied before the list comes back.
        assertTrue(movies.isNotEmpty() && movies.all { it.categoryId == "1" })
        val matrix = movies.first { it.streamId == 101 }
        assertEquals("Matrix (1999)", matrix.name)
        assertEquals(101, api.getVodInfo(user, pass, "get_vod_info", 101).body()!!.movieData!!.streamId)
        val series = api.getSeries(user, pass, "get_series", null).body()!!
        assertTrue(series.any { it.name == "Breaking Bad" && it.backdropPath!!.isNotEmpty() })
        val info = api.getSeriesInfo(user, pass, "get_series_info", 201).body()!!
        assertEquals("Breaking Bad", info.info!!.name)
        // Episodes are keyed by season number as a string; this reads the first episode of season
        // 1.
        assertEquals("Piloto", info.episodes!!["1"]!!.first().title)
        // Unknown ids come back with [] in place of the info objects
        assertNull(api.getSeriesInfo(user, pass, "get_series_info", 999999).body()!!.info)
    }

    @Test
    fun tmdbCallsReachTheStandInAndComeBackParsed() = runBlocking {
        val key = TmdbConfig.getApiKey()
        val tmdb = TmdbConfig.service
        // Each TMDB lookup searches for an id first, then fetches details with "credits" appended,
        // so the cast comes in the same response.
        val movieId = tmdb.searchMulti(key, "Matrix").body()!!.results!!.first().id
        val movie = tmdb.getMovieDetails(movieId, key, "pt-BR", "credits").body()!!
        assertTrue(movie.credits!!.cast!!.any { it.name == "Keanu Reeves" })
        val tvId = tmdb.searchTv(key, "Breaking Bad", "pt-BR", 1).body()!!.results!!.first().id
        assertTrue(tmdb.getTvDetails(tvId, key, "pt-BR", "credits").body()!!.credits!!.cast!!.isNotEmpty())
        val personId = tmdb.searchPerson(key, "Keanu Reeves", "pt-BR").body()!!.results!!.first().id
        val credits = tmdb.getPersonCredits(personId, key, "pt-BR").body()!!.cast!!
        assertTrue(credits.any { it.title == "Matrix" })
    }

    @Test
    fun panelRequestsGoThroughTheEncryptedRouter() {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(ProxyBlockingInterceptor())
            .addNetworkInterceptor { chain -> sent = chain.request(); chain.proceed(chain.request()) }
            .build()
        val url = SecurityUtils.getApiUrl() + "player_api.php?username=$user&password=$pass&action=get_vod_categories"
        val body = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(body.contains("Ação"))
        // A player_api request to the panel host is rewritten to the router path, with the whole
        // original request encrypted into one data parameter.
        assertEquals("/api/router.php", sent!!.url.encodedPath)
        val payload = SecurityUtils.decrypt(sent!!.url.queryParameter("data")!!)
        // The decrypted payload is JSON that names the original script as the action and carries
        // the username.
        assertTrue(payload.contains("\"action\":\"player_api.php\""))
        assertTrue(payload.contains("\"username\":\"$user\""))
    }

    @Test
    fun playerApiCredentialsOffThePanelHostAreEncrypted() {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(ProxyBlockingInterceptor())
            .addNetworkInterceptor { chain -> sent = chain.request(); chain.proceed(chain.request()) }
            .build()
        // The same server under another host name takes the request off the panel host. There the
        // interceptor keeps the original path and only encrypts the credentials.
        val url = SecurityUtils.getApiUrl().replace("127.0.0.1", "localhost") +
            "player_api.php?username=$user&password=$pass&action=get_vod_categories"
        val body = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(body.contains("Ação"))
        assertEquals("/player_api.php", sent!!.url.encodedPath)
        assertEquals(user, SecurityUtils.decrypt(sent!!.url.queryParameter("username")!!))
        assertEquals(pass, SecurityUtils.decrypt(sent!!.url.queryParameter("password")!!))
        // The action parameter is left in plain text.
        assertEquals("get_vod_categories", sent!!.url.queryParameter("action"))
    }

    @Test
    fun serverErrorIsRetriedOnce() {
        var attempts = 0
        // RetryInterceptor is added first, so the counting interceptor below runs on every attempt
        // it makes.
        val client = OkHttpClient.Builder()
            .addInterceptor(RetryInterceptor())
            .addInterceptor { chain ->
                attempts++
                if (attempts == 1) {
                    // The first attempt is answered here with a 503 and never reaches the server;
                    // later attempts go through.
                    okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(503).message("Unavailable").body("".toResponseBody()).build()
                } else chain.proceed(chain.request())
            }
            .build()
        val response = client.newCall(Request.Builder().url(SecurityUtils.getApiUrl() + "get_settings.php").build()).execute()
        // Two attempts in total: the 503, then one retry that gets the 200.
        assertEquals(2, attempts)
        assertEquals(200, response.code)
    }

    @Test
    fun refusedCatalogueAccountLogsOut() {
        val prefs = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        // The saved username is written encrypted, under the key the interceptor is expected to
        // clear.
        prefs.edit().putString("username", SecurityUtils.encrypt("antigo")).commit()
        val client = OkHttpClient.Builder().addInterceptor(AuthFailureInterceptor()).build()
        val url = SecurityUtils.getApiUrl() + "player_api.php?username=antigo&password=x&action=get_vod_categories"
        // The catalogue refuses this account, and AuthFailureInterceptor is expected to respond by
        // logging out.
        client.newCall(Request.Builder().url(url).build()).execute().close()
        // The logout is posted to the main looper, so it only takes effect once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prefs.getString("username", null))
    }

    @Test
    fun gsonAdaptersReadSingleBackdropAndEmptyInfo() {
        val gson = ApiClient.createGson()
        // The panel may send [] where an object is expected. The adapters from createGson turn
        // that into null, and turn a single backdrop string into a one-element list.
        val vod = gson.fromJson("""{"info":[],"movie_data":{"stream_id":7,"backdrop_path":"http://x/b.png"}}""", VodInfoResponse::class.java)
        assertNull(vod.info)
        assertEquals(listOf("http://x/b.png"), vod.movieData!!.backdropPath)
        // An empty backdrop array on a series reads as null, not as an empty list.
        assertNull(gson.fromJson("""{"series_id":1,"backdrop_path":[]}""", Series::class.java).backdropPath)
    }

    @Test
    fun encryptionRoundTripsAndPlainTextIsReturnedAsIs() {
        val secret = "senha-ç-123"
        val encrypted = SecurityUtils.encrypt(secret)
        assertNotEquals(secret, encrypted)
        assertEquals(secret, SecurityUtils.decrypt(encrypted))
        // Text that is not cipher text is handed back unchanged by decryptOrReturn.
        assertEquals("admin", SecurityUtils.decryptOrReturn("admin"))
    }

    @Test
    fun streamAndSeriesTravelThroughAParcel() {
        val stream = VodStream(name = "Matrix (1999)", streamId = 101, rating5based = 4.1, backdropPath = listOf("b.png"))
        val series = Series(name = "Breaking Bad", seriesId = 201, categoryId = "11")
        // Both objects go into one parcel, so they must be read back in the order they were
        // written.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(stream, 0)
        parcel.writeParcelable(series, 0)
        // Rewinding to 0 is needed, otherwise reading would start after the data just written.
        parcel.setDataPosition(0)
        assertEquals(stream, parcel.readParcelable<VodStream>(VodStream::class.java.classLoader))
        assertEquals(series, parcel.readParcelable<Series>(Series::class.java.classLoader))
        // Returns the parcel to the shared pool once both reads are done.
        parcel.recycle()
    }
}
