/*
 * Walks the home screen: the featured card and its title, the content rows and their titles, the
 * hero banner pager, every sidebar and tab button, and the exit dialog. Each button is checked by
 * the activity it starts and by the USERNAME extra it passes along. Leaving home through the exit
 * confirmation is expected to lock an adult session that was open.
 */
package tcatalog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.R
import com.cinema.app.ui.*
import com.cinema.app.util.AdultContentLock
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun homeShowsFeaturedRowsSidebarAndExitLocksAdult() {
        val home = start(HomeActivity::class.java)
        // Rows are only added once the catalogue has loaded, so this waits up to 10 seconds.
        waitUntil(10000) { home.contentRowsContainer.childCount >= 3 }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.featured_movie_card).visibility)
        assertEquals("Matrix (1999)", home.findViewById<TextView>(R.id.tv_featured_title).text.toString())
        val rows = (0 until home.contentRowsContainer.childCount).map { home.contentRowsContainer.getChildAt(it) }
        assertEquals(listOf("Recomendações", "Comédia", "Drama Nacional"), rows.map { it.findViewById<TextView>(R.id.tv_row_title).text.toString() })
        // The first row, Recomendações, holds three movies.
        assertEquals(3, rows[0].findViewById<RecyclerView>(R.id.rv_movies).adapter!!.itemCount)
        assertEquals(2, home.vpHeroBanners.adapter!!.itemCount)

        val targets = listOf(R.id.btn_sidebar_search to SearchActivity::class.java, R.id.btn_sidebar_favorites to FavoritesActivity::class.java,
            R.id.btn_sidebar_profile to ProfileActivity::class.java, R.id.btn_sidebar_history to HistoryActivity::class.java,
            R.id.tab_movies to MoviesActivity::class.java, R.id.tab_series to SeriesActivity::class.java,
            R.id.tab_animes to AnimesActivity::class.java, R.id.tab_kids to KidsActivity::class.java)
        for ((id, cls) in targets) {
            // nextStartedActivity takes each intent off the queue, so every click is checked
            // against its own intent.
            home.findViewById<View>(id).performClick()
            val next = shadowOf(home).nextStartedActivity
            assertEquals(cls.name, next.component!!.className)
            assertEquals("cliente01", next.getStringExtra("USERNAME"))
        }

        // The session is unlocked directly, so the check after exit shows that leaving locks it.
        AdultContentLock.sessionUnlocked = true
        home.onBackPressed()
        // Back opens a confirmation dialog, and only its yes button finishes home.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_yes).performClick()
        assertFalse(AdultContentLock.isSessionUnlocked())
        assertTrue(home.isFinishing)
    }
}
