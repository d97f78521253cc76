/*
 * Creates SeasonViewModel with a ContentRepository built from the context, plus the series id and
 * credentials. Requests for any other ViewModel class throw IllegalArgumentException.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.series.ContentRepository

class SeasonViewModelFactory(
    private val seriesId: Int,
    private val context: Context,
    private val username: String,
    private val password: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts requests for supertypes of SeasonViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(SeasonViewModel::class.java)) {
            return SeasonViewModel(ContentRepository(context), username, password, seriesId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
