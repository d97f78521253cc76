/*
 * Builds SeriesViewModel from a new ContentRepository over the given context plus the stored
 * username and password. Any other requested class raises IllegalArgumentException.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.series.ContentRepository

class SeriesViewModelFactory(
    private val context: Context,
    private val username: String,
    private val password: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SeriesViewModel::class.java)) {
            // The unchecked cast to T holds because the isAssignableFrom check has passed.
            return SeriesViewModel(ContentRepository(context), username, password) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
