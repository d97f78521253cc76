/*
 * ViewModelProvider factory returning a SearchViewModel built from the stored context, username
 * and password. The if is an expression, so the cast branch is the return value and any other
 * class ends in IllegalArgumentException.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory(
    private val context: Context,
    private val username: String,
    private val password: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        return if (modelClass.isAssignableFrom(
                SearchViewModel::class.java
            )
        ) {
            SearchViewModel(
                context,
                username,
                password
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
