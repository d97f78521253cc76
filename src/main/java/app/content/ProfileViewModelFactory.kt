/*
 * Gives ViewModelProvider a ProfileViewModel built from the stored context, username and password.
 * The unchecked-cast suppression covers the whole create method.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfileViewModelFactory(
    private val context: Context,
    private val username: String,
    private val password: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            return ProfileViewModel(context, username, password) as T
        }
        // Other classes are rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
