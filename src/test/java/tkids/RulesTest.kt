/*
 * Tests the classification, category search, error and paging rules of the anime and kids screens.
 * The first test calls CatalogMergeFilter and MergeContentAction directly with Result values. The
 * others start the activities with USER and PASS, drive their click handlers or loaders, and
 * advance the main looper with pause so delayed selection work runs before waitUntil polls the
 * views. details.startAsFreshApp runs before every test.
 */
package tkids

import android.os.Looper
import android.view.View
import java.time.Duration
import app.content.AnimesItemHandler
import app.content.AnimesLoader
import app.content.CatalogMergeFilter
import app.content.AnimesViewModel
import app.content.KidsClickHandler
import app.content.KidsLoadAction
import app.content.MergeContentAction
import app.content.MovieItem
import app.content.AnimeMovieItem
import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.AnimesActivity
import com.cinema.app.ui.KidsActivity
import details.PASS
import details.USER
import details.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Builds a VodStream with the animation genre and an anime plot, so test titles can differ by
     * name alone, as Naruto and Naruto XXX do.
     */
    private fun anime(name: String) = VodStream(name = name, genre = "Animação", plot = "Anime japonês")

    // the selection waits 200 ms on the main looper
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

    @Before
    fun startStandIns() = details.startAsFreshApp()

    @Test
    fun animeAndKidsClassificationKeepsAdultAndOtherTitlesOut() {
        val toy = VodStream(name = "Toy Story", genre = "Animação, Família")
        val drama = VodStream(name = "Crime Real", genre = "Drama, Crime")
        val war = VodStream(name = "Soldados", genre = "Drama, Guerra", plot = "Um grupo de soldados")
        // Naruto XXX has the same genre and plot as Naruto but is dropped, Toy Story is dropped as
        // a family animation, and the Breaking Bad series is dropped too, leaving only Naruto.
        val animes = CatalogMergeFilter(Result.success(listOf(anime("Naruto"), anime("Naruto XXX"), toy)),
            Result.success(listOf(Series(name = "Breaking Bad", genre = "Drama"))),
            AnimesViewModel(ContentRepository(context), USER, PASS)).merge()
        assertEquals(listOf("Naruto"), animes.map { (it as AnimeMovieItem).vodStream.name })

        // The kids merge needs a view model, so it takes the one from a KidsActivity built without
        // an intent.
        val kidsModel = Robolectric.buildActivity(KidsActivity::class.java).setup().get().viewModel
        // Of the four movies only Toy Story passes: the drama, war and anime titles are left out,
        // and so is the animated series Desenho +18.
        val kids = runBlocking { MergeContentAction(Result.success(listOf(toy, drama, war, anime("Naruto"))),
            Result.success(listOf(Series(name = "Desenho +18", genre = "Animação"))), kidsModel).run() }
        assertEquals(listOf("Toy Story"), kids.map { (it as MovieItem).stream.name })
    }

    @Test
    fun animeCategorySelectionSearchesTheTitleOrFails() {
        val activity = Robolectric.buildActivity(AnimesActivity::class.java,
            AnimesActivity.createIntent(context, USER, PASS)).setup().get()
        waitUntil(15000) { (activity.animeAdapter?.itemCount ?: 0) >= 4 }
        // Selecting custom_Naruto narrows the grid to Naruto alone and sets the header. The
        // unknown category x below shows an error instead.
        AnimesItemHandler(activity, 0)(Category("custom_Naruto", "Naruto", 0))
        // Without this pause the selection would still be waiting on the looper clock while
        // waitUntil polls.
        pause()
        waitUntil(15000) { activity.animeAdapter!!.currentList.map { it.name } == listOf("Naruto") }
        assertEquals("Naruto", activity.tvCategoryTitle.text.toString())
        AnimesItemHandler(activity, 0)(Category("x", "Nada", 0))
        pause()
        waitUntil { activity.errorContainer.visibility == View.VISIBLE }
        assertEquals("Categoria não encontrada.", activity.tvErrorMessage.text.toString())
    }

    @Test
    fun kidsCategorySelectionSearchesTheTitleOrFails() {
        val activity = Robolectric.buildActivity(KidsActivity::class.java,
            KidsActivity.createIntent(context, USER, PASS)).setup().get()
        waitUntil(15000) { activity.movieAdapter.itemCount > 0 }
        KidsClickHandler(activity, 0)(Category("custom_Toy Story", "Toy Story", 0))
        pause()
        waitUntil(15000) { activity.movieAdapter.currentList.map { it.name } == listOf("Toy Story") }
        assertEquals("Toy Story", activity.tvCategoryTitle.text.toString())
        KidsClickHandler(activity, 0)(Category("x", "Nada", 0))
        pause()
        waitUntil { activity.errorContainer.visibility == View.VISIBLE }
        // Unlike the anime screen, the kids error message names the category that was not found.
        assertEquals("Categoria 'Nada' não encontrada.", activity.tvErrorMessage.text.toString())
    }

    @Test
    fun kidsWithThePanelUnreachableShowsAnError() {
        // Points the panel URL property at port 1 on the loopback address, where no server is
        // expected to answer, so loading ends in the error view.
        System.setProperty("cinema.panel.url", "http://127.0.0.1:1/")
        val activity = Robolectric.buildActivity(KidsActivity::class.java,
            KidsActivity.createIntent(context, USER, PASS)).setup().get()
        waitUntil(40000) { activity.errorContainer.visibility == View.VISIBLE }
    }

    @Test
    fun gridsShowFiftyTitlesThenTheNextPageOnScroll() {
        // Sixty titles: a page holds fifty, so the second page adds the last ten.
        val many = (1..60).map { VodStream(name = "T$it", streamId = it) }
        // Each screen's own first load ends before the test's titles are shown.
        val kids = Robolectric.buildActivity(KidsActivity::class.java, KidsActivity.createIntent(context, USER, PASS)).setup().get()
        waitUntil(15000) { kids.movieAdapter.itemCount > 0 }
        runBlocking { KidsLoadAction(kids, many.map { MovieItem(it) }).load() }
        val animes = Robolectric.buildActivity(AnimesActivity::class.java, AnimesActivity.createIntent(context, USER, PASS)).setup().get()
        waitUntil(15000) { (animes.animeAdapter?.itemCount ?: 0) >= 4 }
        runBlocking { AnimesLoader(animes, many.map { AnimeMovieItem(it) }).load() }
        for ((activity, grid) in listOf(kids to kids.rvKids, animes to animes.rvAnimes)) {
            // Only the first fifty titles are in the adapter before any scrolling.
            assertEquals(50, grid.adapter!!.itemCount)
            val root = activity.window.decorView
            // The window is measured and laid out at 1280 by 720 so the grid has a real size and
            // scrolling can reach its end.
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1280, 720)
            // Each poll scrolls a further 2000 pixels until reaching the end makes the adapter
            // append the remaining ten, giving 60.
            waitUntil { grid.scrollBy(0, 2000); grid.adapter!!.itemCount == 60 }
        }
        // The kids count label reports all 60 titles once the second page is in.
        assertEquals("Total: 60", kids.tvCount.text.toString())
    }
}
