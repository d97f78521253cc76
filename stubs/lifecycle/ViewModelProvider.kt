// Stand-in: androidx.lifecycle.ViewModelProvider under the name the code uses.
package lifecycle

typealias ViewModelProvider = androidx.lifecycle.ViewModelProvider
