/*
 * Opens AnimesActivity and KidsActivity with the shared USER and PASS, waits for each grid to
 * load, and compares the set of titles shown with the expected catalogue titles. Each test then
 * calls the screen's click handler on one title and reads the next intent recorded by Robolectric
 * to check which details screen opens. details.startAsFreshApp runs before each test.
 */
package tkids

import app.content.AnimesItemHandler
import app.content.KidsClickHandler
import com.cinema.app.ui.AnimesActivity
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.KidsActivity
import com.cinema.app.ui.SeriesDetailsActivity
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIns() = details.startAsFreshApp()

    @Test
    fun animesListsTheAnimeTitlesOfTheCatalogue() {
        val activity = Robolectric.buildActivity(AnimesActivity::class.java,
            AnimesActivity.createIntent(context, USER, PASS)).setup().get()
        // The anime adapter may still be null, so the count falls back to 0 until the adapter is
        // set.
        waitUntil(15000) { (activity.animeAdapter?.itemCount ?: 0) >= 4 }
        val names = activity.animeAdapter!!.currentList.map { it.name }.toSet()
        assertEquals(setOf("A Viagem de Chihiro", "Your Name", "Naruto", "Death Note"), names)
        // Naruto opens SeriesDetailsActivity, while Toy Story in the kids test opens
        // DetailsActivity.
        AnimesItemHandler(activity, 1)(activity.animeAdapter!!.currentList.first { it.name == "Naruto" })
        assertEquals(SeriesDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun kidsListsTheCartoonsOfTheCatalogue() {
        val activity = Robolectric.buildActivity(KidsActivity::class.java,
            KidsActivity.createIntent(context, USER, PASS)).setup().get()
        waitUntil(15000) { activity.movieAdapter.itemCount > 0 }
        val names = activity.movieAdapter.currentList.map { it.name }.toSet()
        assertEquals(setOf("Toy Story", "Procurando Nemo", "Hora de Aventura"), names)
        KidsClickHandler(activity, 1)(activity.movieAdapter.currentList.first { it.name == "Toy Story" })
        assertEquals(DetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
