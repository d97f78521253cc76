/*
 * Checks the adult-content rules of the movies screen: the keyword and category tests in
 * AdultContentLock, the first-time PIN dialog that needs four digits, relocking when another
 * category is chosen, and paging of the movie grid. Category rows are clicked through the item
 * helper, which waits for each row to be bound. Position 5 is the adult category in the served
 * catalogue.
 */
package tcatalog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.util.AdultContentLock
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogRulesTest {
    @Test
    fun adultWordsAndCategories() {
        assertTrue(AdultContentLock.isAdultCategory("Adultos +18"))
        assertFalse(AdultContentLock.isAdultCategory("Comédia"))
        assertTrue(AdultContentLock.hasAdultKeywords("Noite Quente +18"))
        // A title that only contains a plain number is not flagged.
        assertFalse(AdultContentLock.hasAdultKeywords("Sexta-Feira 13"))
    }

    @Test
    fun firstPinIsSetWithFourDigitsAndOtherCategoryLocksAgain() {
        // No PIN has been saved in this test, so confirming the dialog sets the first PIN.
        AdultContentLock.lockSession()
        val movies = start(MoviesActivity::class.java)
        waitUntil { movies.categoryAdapter != null && movies.movieAdapter!!.itemCount > 0 }
        movies.rvCategories.item(1).performClick()
        waitUntil { movies.tvCategoryTitle.text == "Comédia" && movies.movieAdapter!!.itemCount == 2 }
        movies.rvCategories.item(5).performClick()
        waitUntil { movies.activeDialog?.isShowing == true }
        val dialog = movies.activeDialog!!
        dialog.findViewById<EditText>(R.id.et_password)!!.setText("12")
        dialog.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // A two-digit entry is rejected with this message, and the dialog stays open.
        assertEquals("A senha deve ter 4 dígitos", dialog.findViewById<TextView>(R.id.tv_error)!!.text.toString())
        // Cancelling leaves the previously chosen category and its two movies in place.
        dialog.findViewById<View>(R.id.btn_cancel)!!.performClick()
        waitUntil { movies.movieAdapter!!.itemCount == 2 }
        assertEquals("Comédia", movies.tvCategoryTitle.text.toString())
        assertFalse(dialog.isShowing)

        movies.rvCategories.item(5).performClick()
        // Each attempt to open the locked category builds a new dialog object.
        waitUntil { movies.activeDialog != dialog && movies.activeDialog?.isShowing == true }
        movies.activeDialog!!.findViewById<EditText>(R.id.et_password)!!.setText("4321")
        movies.activeDialog!!.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // Confirming four digits saves them as the PIN, so verifyPassword now accepts them.
        assertTrue(AdultContentLock.verifyPassword(movies, "4321"))
        waitUntil { movies.movieAdapter!!.itemCount == 1 }
        // Choosing another category locks the session again, so returning to position 5 asks for
        // the PIN once more.
        movies.rvCategories.item(0).performClick()
        assertFalse(AdultContentLock.isSessionUnlocked())
        movies.rvCategories.item(5).performClick()
        waitUntil { movies.activeDialog?.isShowing == true }
    }

    @Test
    fun moviesGridPagesOnScroll() {
        val movies = start(MoviesActivity::class.java)
        waitUntil { movies.movieAdapter!!.itemCount > 0 }
        // Sixty movies with 50 shown and currentPage at 50: scrolling to the last shown row, index
        // 49, makes the grid append the remaining 10, taking the count to 60.
        movies.movies = (1..60).map { VodStream(streamId = it, name = "Filme $it") }
        movies.currentPage = 50
        movies.movieAdapter!!.submitList(movies.movies.take(50))
        waitUntil { movies.movieAdapter!!.itemCount == 50 }
        movies.rvMovies.scrollToPosition(49)
        waitUntil { movies.movieAdapter!!.itemCount == 60 }
    }
}
