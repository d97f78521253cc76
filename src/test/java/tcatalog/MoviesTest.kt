/*
 * Follows the movies screen from the first category, through the PIN-locked adult category, to a
 * details screen. A PIN is saved and the session locked before start, so opening the adult
 * category shows the password dialog. A wrong PIN keeps the dialog open with an error; the right
 * one closes it and loads the adult list. Clicking a movie starts DetailsActivity with the
 * VodStream as a parcelable extra.
 */
package tcatalog

import android.widget.EditText
import android.widget.TextView
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.util.AdultContentLock
import details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoviesTest {
    @Test
    fun moviesByCategoryAdultBehindPinAndDetails() {
        AdultContentLock.setPassword(RuntimeEnvironment.getApplication(), "1234")
        AdultContentLock.lockSession()
        val movies = start(MoviesActivity::class.java)
        // Both adapters exist only once the categories and the first category's movies have
        // loaded.
        waitUntil { (movies.movieAdapter?.itemCount ?: 0) > 0 && movies.categoryAdapter != null }
        assertEquals("Ação", movies.tvCategoryTitle.text.toString())
        assertEquals(3, movies.movieAdapter!!.itemCount)
        // Six categories in all, with the adult one at position 5.
        assertEquals(6, movies.categoryAdapter!!.itemCount)

        movies.rvCategories.item(5).performClick()
        waitUntil { movies.activeDialog?.isShowing == true }
        val dialog = movies.activeDialog!!
        dialog.findViewById<EditText>(R.id.et_password)!!.setText("0000")
        dialog.findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        assertEquals("Senha incorreta", dialog.findViewById<TextView>(R.id.tv_error)!!.text.toString())
        // A wrong PIN leaves the dialog open so another PIN can be entered.
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.et_password)!!.setText("1234")
        dialog.findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        waitUntil { movies.tvCategoryTitle.text == "Adultos +18" && movies.movieAdapter!!.itemCount == 1 }

        movies.rvMovies.item(0).performClick()
        val next = shadowOf(movies).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, next.component!!.className)
        // The movie travels as a Parcelable under VOD_STREAM, and its name survives the trip.
        assertEquals("Noite Quente +18", next.getParcelableExtra("VOD_STREAM", VodStream::class.java)!!.name)
    }
}
