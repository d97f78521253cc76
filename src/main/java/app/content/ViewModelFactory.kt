package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.series.ContentRepository

class ViewModelFactory(
    private val context: Context,
    private val username: String,
    private val password: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CatalogViewModel3::class.java)) {
            val repository = ContentRepository(context)
            @Suppress("UNCHECKED_CAST")
            return CatalogViewModel3(repository, username, password) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
