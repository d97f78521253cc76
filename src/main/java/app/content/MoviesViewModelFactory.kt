/*
 * ViewModelProvider factory that builds MoviesViewModel with a new ContentRepository from the
 * given context, plus the stored username and password.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.series.ContentRepository

class MoviesViewModelFactory(
private val context: Context,
private val username: String,
private val password: String
) : ViewModelProvider.Factory {

override fun <T : ViewModel> create(modelClass: Class<T>): T {
if (modelClass.isAssignableFrom(MoviesViewModel::class.java)) {
@Suppress("UNCHECKED_CAST")
return MoviesViewModel(
ContentRepository(context),
username,
password
) as T
}
// Any other class requested fails here.
throw IllegalArgumentException("Unknown ViewModel class")
}
}
