/*
 * Checks how DetailsActivity fills its fields for a movie with stream id 999, which the catalogue
 * does not list. Fields the stream already has are kept, while empty ones and the n/a plot are
 * filled from TMDB, including the year, rating and cast. details.startAsFreshApp runs before the
 * test.
 */
package tdetails

import android.view.View
import android.widget.TextView
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import details.PASS
import details.USER
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetailsRulesTest {
    @Before
    fun startStandIns() = details.startAsFreshApp()

    @Test
    fun movieUnknownToThePanelKeepsItsFieldsAndFillsEmptyOnesFromTmdb() {
        // The plot n/a counts as missing and is replaced, while the non-empty director Diretor
        // local is kept.
        val stream = VodStream(name = "Central do Brasil", streamId = 999, plot = "n/a", director = "Diretor local")
        val intent = DetailsActivity.newIntent(RuntimeEnvironment.getApplication(), stream, USER, PASS)
        val activity = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
        waitUntil { activity.castList?.adapter != null }
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Dora, que escreve cartas para analfabetos, parte com Josué em busca do pai dele.", text(R.id.tv_plot))
        assertEquals("Diretor local", text(R.id.tv_director))
        assertEquals("1998", text(R.id.tv_year))
        assertEquals("8.0 ★", text(R.id.tv_rating))
        assertEquals(2, activity.castList!!.adapter!!.itemCount)
        // Once the cast list has its two members, the separate cast text view is hidden.
        assertEquals(View.GONE, activity.tvCast.visibility)
    }
}
