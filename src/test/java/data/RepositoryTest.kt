/*
 * Robolectric tests of category sync, ContentRepository reads with cache fallback, anime detection
 * and the adult-content PIN. Before each test the app state is reset and ApiClient is initialised.
 * The panel must then answer with the data asserted below, such as six movie and three series
 * categories.
 */
package data

import android.app.Application
import app.actor.CacheTimestampKeys
import app.cache.vod.CategoryCache
import app.series.ContentRepository
import app.sync.CategorySyncManager
import com.cinema.app.api.ApiClient
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val user = "cliente01"
    private val pass = "filmes2024"

    @Before
    fun startServers() {
        details.startAsFreshApp()
        ApiClient.initialize(context)
    }

    @Test
    fun categorySyncFillsTheCacheThatTheReadsUse() = runBlocking {
        // sync returns a nullable job, asserted non-null here. join waits for the whole sync
        // before the running flag and the cache are checked.
        CategorySyncManager(context).sync(user, pass)!!.join()
        assertFalse(CategorySyncManager.running)

        val cache = CategoryCache(context)
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), cache.getCachedCategories()!!.map { it.categoryId })
        assertEquals(listOf("11", "12", "13"), cache.getCachedSeriesCategories()!!.map { it.categoryId })
        // A null category reads the full movie list, while category 1 holds only movies tagged
        // with category 1.
        assertTrue(cache.getCachedMovies(null)!!.any { it.name == "Matrix (1999)" })
        assertTrue(cache.getCachedMovies("1")!!.all { it.categoryId == "1" })
        assertTrue(cache.getCachedSeries("11")!!.any { it.name == "Breaking Bad" })
    }

    @Test
    fun repositoryFallsBackToTheCacheWhenThePanelIsUnreachable() = runBlocking {
        val online = ContentRepository(context).loadMovies(user, pass, "1").getOrThrow()
        assertTrue(online.isNotEmpty())
        val cache = CategoryCache(context)
        // 86_400_000 ms is one day. Two days back is past both freshness limits, so the offline
        // load must still serve cache of that age.
        cache.saveTimestamp(CacheTimestampKeys.movieListKey("1"), System.currentTimeMillis() - 2 * 86_400_000L)

        val panelUrl = System.getProperty("cinema.panel.url")
        // Port 1 on this host is not expected to answer, so the load cannot reach the panel. The
        // finally block puts the earlier URL back for later tests.
        System.setProperty("cinema.panel.url", "http://127.0.0.1:1/")
        try {
            val offline = ContentRepository(context).loadMovies(user, pass, "1")
            // Only stream ids are compared, in order, between the online result and the cached
            // one.
            assertEquals(online.map { it.streamId }, offline.getOrThrow().map { it.streamId })
        } finally {
            System.setProperty("cinema.panel.url", panelUrl)
        }
    }

    @Test
    fun animeAndKidsCategoriesComeFromThePanelThenFromTheCache() = runBlocking {
        val repository = ContentRepository(context)
        // Names are compared after distinct, so several categories named Animes still pass.
        assertEquals(listOf("Animes"), repository.getAnimeCategories(user, pass).getOrThrow().map { it.categoryName }.distinct())
        assertEquals(listOf("Infantil", "Desenhos Infantis"), repository.getKidsCategories(user, pass).getOrThrow().map { it.categoryName })
        // Loading kids categories must stamp ts_kids_cats with a recent time, which readTimestamp
        // returns here.
        assertTrue(CategoryCache(context).isWithinFourHours(CategoryCache(context).run { readTimestamp("ts_kids_cats") }))
    }

    @Test
    fun animeClassification() {
        val repository = ContentRepository(context)
        // Each pair shares a trait, the animation genre for the movies and a Japanese plot for the
        // series, and only one title of each pair counts as anime.
        assertTrue(repository.isAnimeMovie(VodStream(name = "Naruto Shippuden", genre = "Animação", plot = "Um ninja do anime japonês.")))
        assertFalse(repository.isAnimeMovie(VodStream(name = "Toy Story", genre = "Animação", plot = "Filme da Disney Pixar para a família.")))
        assertFalse(repository.isAnimeSeries(Series(name = "Drama em Tóquio", genre = "Drama", plot = "Série japonesa.")))
        assertTrue(repository.isAnimeSeries(Series(name = "Death Note", genre = "Animation, Mistério", plot = "Anime sobre um caderno.")))
    }

    @Test
    fun adultClassificationAndPin() {
        assertTrue(AdultContentLock.isAdultCategory("Adultos +18"))
        // A number in a title, as in Sexta-feira 13, must not mark it adult, unlike Adultos +18.
        assertFalse(AdultContentLock.isAdultCategory("Sexta-feira 13"))
        assertTrue(AdultContentLock.hasAdultKeywords("*Título reservado"))
        assertFalse(AdultContentLock.hasAdultKeywords("Mad Max: Estrada da Fúria"))

        assertFalse(AdultContentLock.isPasswordSet(context))
        AdultContentLock.setPassword(context, "1234")
        assertTrue(AdultContentLock.isPasswordSet(context))
        // A wrong PIN leaves the session locked. The right one unlocks it, and lockSession locks
        // it again.
        assertFalse(AdultContentLock.verifyPassword(context, "0000"))
        assertFalse(AdultContentLock.isSessionUnlocked())
        assertTrue(AdultContentLock.verifyPassword(context, "1234"))
        assertTrue(AdultContentLock.sessionUnlocked)
        AdultContentLock.lockSession()
        assertFalse(AdultContentLock.isSessionUnlocked())
    }
}
