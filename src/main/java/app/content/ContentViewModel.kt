/*
 * Holds the content repository and login credentials, and exposes a search state that starts as
 * Loading and is read-only outside the class.
 */
package app.content

import app.series.ContentRepository
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ContentViewModel(
    val repository: ContentRepository,
    val username: String,
    val password: String
) : ViewModel() {
    private val _uiState = MutableStateFlow<SearchUiState>(SearchUiState.Loading)
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()
}
