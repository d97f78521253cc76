/*
 * Robolectric tests of CategoryCache and the freshness checks built on its timestamps. Each test
 * starts from details.startAsFreshApp. It saves and reads lists, setting timestamps by hand to
 * place them before or after the four-hour and one-day limits.
 */
package data

import android.app.Application

import app.actor.CacheTimestampKeys
import app.cache.vod.MovieListWithinOneDay
import app.cache.vod.MovieListWithinFourHours
import app.cache.vod.CategoryCache
import app.cache.vod.SeriesInfoWithinFourHours
import app.cache.vod.SeriesInfoLoader
import app.cache.vod.getCachedAnimeCategories
import com.cinema.app.model.Category
import com.cinema.app.model.Episode
import com.cinema.app.model.Series
import com.cinema.app.model.SeriesInfo
import com.cinema.app.model.SeriesInfoResponse
import com.cinema.app.model.VodStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryCacheTest {
    private val cache = CategoryCache(RuntimeEnvironment.getApplication())

    @Before
    fun freshApp() = details.startAsFreshApp()

    @Test
    fun moviesAreFreshForFourHoursAndUsableForADay() = runBlocking {
        // The full-list key gets timestamp 0, far older than any limit. Category 20 has no list
        // saved yet, so its four-hour check must be false.
        cache.saveTimestamp(CacheTimestampKeys.movieListKey("_all_"), 0L)
        assertFalse(MovieListWithinFourHours(cache, "20")())
        cache.saveMovies("20", listOf(VodStream(name = "Filme", streamId = 1, categoryId = "20")))
        // No timestamp is set by hand before this passes, so saveMovies must stamp category 20
        // with the current time.
        assertTrue(MovieListWithinFourHours(cache, "20")())

        // 3_600_000 ms is one hour. Five hours back is past four hours but within a day, so the
        // two checks must disagree. The 25 hours below is past both.
        cache.saveTimestamp(CacheTimestampKeys.movieListKey("20"), System.currentTimeMillis() - 5 * 3_600_000L)
        assertFalse(MovieListWithinFourHours(cache, "20")())
        assertTrue(MovieListWithinOneDay(cache, "20")())

        cache.saveTimestamp(CacheTimestampKeys.movieListKey("20"), System.currentTimeMillis() - 25 * 3_600_000L)
        assertFalse(MovieListWithinOneDay(cache, "20")())
    }

    @Test
    fun saveReplacesTheCategoryAndMissesFallBackToTheFullList() = runBlocking {
        cache.saveMovies("10", listOf(VodStream(name = "A", streamId = 1), VodStream(name = "B", streamId = 2)))
        // The second save for category 10 replaces the first list rather than adding to it, and
        // backdropPath survives the round trip.
        cache.saveMovies("10", listOf(VodStream(name = "C", streamId = 3, backdropPath = listOf("b.jpg"))))
        val movies = cache.getCachedMovies("10")!!
        assertEquals(listOf("C"), movies.map { it.name })
        assertEquals(listOf("b.jpg"), movies[0].backdropPath)

        // The series are saved with a null category, yet a read for category 7 returns only series
        // 5.
        cache.saveSeries(null, listOf(Series(name = "S1", seriesId = 5, categoryId = "7"), Series(name = "S2", seriesId = 6, categoryId = "8")))
        assertEquals(listOf(5), cache.getCachedSeries("7")!!.map { it.seriesId })
        // A category with nothing saved reads as null, not as an empty list.
        assertNull(cache.getCachedMovies("99"))
    }

    @Test
    fun seriesInfoRoundTrip() = runBlocking {
        val info = SeriesInfoResponse(
            info = SeriesInfo(name = "Série", genre = "Drama"),
            episodes = mapOf("1" to listOf(Episode(id = "100", episodeNum = "1", title = "Piloto", season = 1)))
        )
        assertFalse(SeriesInfoWithinFourHours(cache, 42)())
        cache.saveSeriesInfo(42, info)
        // The loader must return a response equal to the saved one, nested episodes included, and
        // saving also makes the entry fresh.
        assertEquals(info, SeriesInfoLoader(cache, 42)())
        assertTrue(SeriesInfoWithinFourHours(cache, 42)())
    }

    @Test
    fun categoriesOfEachTypeAreReplacedOnSave() = runBlocking {
        cache.saveCategories(arrayListOf(Category("1", "Ação"), Category("2", "Drama")))
        cache.saveCategories(arrayListOf(Category("3", "Comédia")))
        cache.saveAnimeCategories(listOf(Category("1", "Animes")))
        // Each save replaces that type's whole list. The anime list is kept apart from the movie
        // list, so each read shows only its own latest save.
        assertEquals(listOf("Comédia"), cache.getCachedCategories()!!.map { it.categoryName })
        assertEquals(listOf("Animes"), cache.getCachedAnimeCategories()!!.map { it.categoryName })
        assertTrue(cache.isWithinFourHours(cache.animeTimestamp))
    }
}
