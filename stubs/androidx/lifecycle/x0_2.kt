// Stand-in: androidx.lifecycle.ViewModel under its minified name.
package androidx.lifecycle

typealias x0_2 = ViewModel
