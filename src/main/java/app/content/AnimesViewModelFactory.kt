/*
 * Builds AnimesViewModel with a new ContentRepository over the given context and the stored
 * credentials; any other requested class throws IllegalArgumentException.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.series.ContentRepository

class AnimesViewModelFactory(
    private val context: Context,
    private val username: String,
    private val password: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also passes for a requested supertype of AnimesViewModel.
        if (modelClass.isAssignableFrom(AnimesViewModel::class.java)) {
            return AnimesViewModel(ContentRepository(context), username, password) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
