package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val context: Context,
    username: String,
    password: String
) : ViewModel() {

    private val _uiState = MutableStateFlow<LoginState>(LoginState.Loading)
    val uiState: StateFlow<LoginState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            loadProfile()
        }
    }
}
