/*
 * Passes the context both to a new ContentRepository and to the view model itself, and passes the
 * credentials unchanged; any other requested class throws IllegalArgumentException.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.series.ContentRepository

// Creates the Home view model (HomeScreenViewModel) with a repository for the given account credentials
class HomeScreenViewModelFactory(
    private val context: Context,
    private val username: String,
    private val password: String
) : ViewModelProvider.Factory {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when HomeScreenViewModel is assignable to the requested class, which is what
        // makes the unchecked cast to T hold.
        return if (modelClass.isAssignableFrom(HomeScreenViewModel::class.java)) {
            HomeScreenViewModel(
                repository = ContentRepository(context),
                username = username,
                password = password,
                context = context
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
