// Stand-in: androidx.lifecycle.ViewModelProvider under the name the code uses.
package viewmodel

typealias ViewModelProvider = androidx.lifecycle.ViewModelProvider
