package tcatalog

import app.content.SeriesSelectionCallback
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.util.AdultContentLock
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
        series.rvSeries.item(1).performClick()
        val next = shadowOf(series).nextStartedActivity
        assertEquals(SeriesDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("Dark", next.getParcelableExtra("SERIES", Series::class.java)!!.name)
        AdultContentLock.lockSession()
        SeriesSelectionCallback(series, 0)(Category("9", "Adultos +18"))
        waitUntil { series.dialog?.isShowing == true }
    }
}
