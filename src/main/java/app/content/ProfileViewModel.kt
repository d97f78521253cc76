/*
 * Holds the profile screen state, which starts at ProfileLoading, and on creation runs
 * loadProfileCoroutine in viewModelScope, so that work is cancelled when the model is cleared. Its
 * repository comes from ContentRepository.getInstance.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    val context: Context,
    val username: String,
    val password: String
) : ViewModel() {

    val _uiState = MutableStateFlow<ProfileState>(ProfileLoading)
    val uiState: StateFlow<ProfileState> = _uiState.asStateFlow()
    val repository = app.series.ContentRepository.getInstance(context)

    init {
        viewModelScope.launch {
            loadProfileCoroutine()
        }
    }
}
