/*
 * Builds KidsViewModel for ViewModelProvider, giving each instance a new ContentRepository made
 * from the stored context, plus the username and password held by the factory.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.series.ContentRepository

class KidsViewModelFactory(
    private val context: Context,
    private val username: String,
    private val password: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(KidsViewModel::class.java)) {
            val repository = ContentRepository(context)
            @Suppress("UNCHECKED_CAST")
            return KidsViewModel(repository, username, password) as T
        }
        // Any other requested class is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
