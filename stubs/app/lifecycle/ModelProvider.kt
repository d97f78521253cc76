// Stand-in: androidx.lifecycle.ViewModelProvider under the name the code uses.
package app.lifecycle

typealias ModelProvider = androidx.lifecycle.ViewModelProvider
