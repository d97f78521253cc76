// Stand-in for a merged helper class: c0 = androidx.lifecycle.viewModelScope.
package androidx.core.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object t_2 {
    @JvmStatic fun c0(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
