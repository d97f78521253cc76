/*
 * Drives SeriesActivity under Robolectric through its category list and series grid, checking view
 * text and the next intent it starts. The first test opens a category and then a series, then
 * picks an adult category while the adult lock is locked and cancels the PIN dialog. The second
 * seeds one favourite and one history entry, then replaces the category list to check that each of
 * the two named categories lists only its own series. Each step waits with waitUntil for
 * asynchronous loading before it asserts.
 */
package tcatalog

import android.view.View
import app.content.SeriesSelectionCallback
import com.cinema.app.R
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.util.AdultContentLock
import com.cinema.app.util.FavoritesManager
import com.cinema.app.util.WatchHistoryManager
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.ui.SeriesDetailsActivity
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeriesTest {
    @Test
    fun seriesByCategoryOpensDetailsAdultAsksPin() {
        val series = start(SeriesActivity::class.java)
        waitUntil { series.rvCategories.adapter?.itemCount ?: 0 > 0 }
        series.rvCategories.item(0).performClick()
        waitUntil { series.seriesAdapter.itemCount > 0 }
        assertEquals("Séries Drama", series.tvCategoryTitle.text.toString())
        assertEquals("Total: 2", series.tvCount.text.toString())
        // Position 1 of the Drama grid must be Dark, which the started details intent carries
        // under the SERIES extra.
        series.rvSeries.item(1).performClick()
        val next = shadowOf(series).nextStartedActivity
        assertEquals(SeriesDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("Dark", next.getParcelableExtra("SERIES", Series::class.java)!!.name)
        // Locking the session before picking the adult category makes the selection ask for a PIN
        // in a dialog instead of loading that category's series.
        AdultContentLock.lockSession()
        SeriesSelectionCallback(series, 0)(Category("9", "Adultos +18"))
        waitUntil { series.dialog?.isShowing == true }
        series.dialog!!.findViewById<View>(R.id.btn_cancel)!!.performClick()
        // Cancelling the PIN leaves the Drama category in place, so its two series and its title
        // are still shown.
        waitUntil { series.seriesAdapter.itemCount == 2 }
        assertEquals("Séries Drama", series.tvCategoryTitle.text.toString())
    }

    @Test
    fun favoritosAndAssistindoShowOnlyTheirSeries() {
        val series = start(SeriesActivity::class.java)
        waitUntil { series.rvCategories.adapter?.itemCount == 3 }
        FavoritesManager.addSeriesFavorite(series, Series(seriesId = 202, name = "Dark"))
        WatchHistoryManager.addSeriesToHistory(series, Series(seriesId = 205, name = "Hora de Aventura"))
        // A panel whose series categories carry these names
        series.viewModel.categoriesList.value = listOf(Category("11", "Favoritos"), Category("13", "Assistindo"))
        waitUntil { series.rvCategories.adapter?.itemCount == 2 }
        series.rvCategories.item(0).performClick()
        // Only Dark, with id 202, was added as a favourite, so the Favoritos category must count
        // exactly one.
        waitUntil { series.tvCount.text.toString() == "Total: 1" }
        assertEquals(listOf("Dark"), series.seriesList.map { it.name })
        series.rvCategories.item(1).performClick()
        waitUntil { series.seriesList.map { it.name } == listOf("Hora de Aventura") }
    }
}
