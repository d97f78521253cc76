package servers

import android.app.Application
import app.network.TmdbConfig
import com.cinema.app.api.ApiClient
import com.cinema.app.model.CheckCodeResponse
import com.cinema.app.util.SecurityUtils
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandIns

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInsTest {

    @Test
    fun appClientsReachEachStandInAndParseTheAnswers() = runBlocking {
        StandIns.start()
        ApiClient.initialize(RuntimeEnvironment.getApplication())

        // Panel catalogue, sent through the router by the app's interceptors
        val animes = ApiClient.instance.getVodStreams("cliente01", "filmes2024", "get_vod_streams", "4").body()!!
        assertEquals(listOf("A Viagem de Chihiro", "Your Name"), animes.map { it.name })
        val series = ApiClient.instance.getSeriesInfo("cliente01", "filmes2024", "get_series_info", 201).body()!!
        assertEquals(listOf(1, 2), series.seasons!!.map { it.seasonNumber })
        assertEquals("Grilled", series.episodes!!["2"]!![1].title)

        // Licence call: always refused, inside encryptedData
        val wrapper = ApiClient.loginInstance.checkCode("ABCD1234EFGH5678").body()!!
        val refusal = Gson().fromJson(SecurityUtils.decrypt(wrapper.encryptedData), CheckCodeResponse::class.java)
        assertEquals("error", refusal.status)

        // TMDB: person search, then the person's credits
        val person = TmdbConfig.service.searchPerson(TmdbConfig.getApiKey(), "Fernanda Montenegro", "pt-BR").body()!!.results!!.first()
        val credits = TmdbConfig.service.getPersonCredits(person.id, TmdbConfig.getApiKey(), "pt-BR").body()!!.cast!!
        assertTrue(credits.any { it.title == "Central do Brasil" })

        // Files: an image and the update APK named by the panel's update info
        val image = ApiClient.okHttpClient.newCall(Request.Builder().url(TmdbConfig.imageBaseUrl + "w500/p41253.jpg").build()).execute()
        assertEquals("image/png", image.header("Content-Type"))
        val update = ApiClient.loginInstance.checkUpdate("1.0").body()!!
        val apk = ApiClient.okHttpClient.newCall(Request.Builder().url(update.downloadUrl).build()).execute()
        assertEquals(262144L, apk.body!!.bytes().size.toLong())
    }
}
