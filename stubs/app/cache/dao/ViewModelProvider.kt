// Stand-ins for androidx.lifecycle.ViewModelProvider under the names the code uses (c_2(owner, factory).q = get).
package app.cache.dao

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

typealias ViewModelProvider = androidx.lifecycle.ViewModelProvider

class c_2(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) {
    private val provider = ViewModelProvider(owner, factory)

    fun <T : ViewModel> q(modelClass: Class<T>): T = provider.get(modelClass)
}
