// Stand-in: androidx.core ResourcesCompat.FontCallback under its minified name.
package app.player

typealias n_2 = androidx.core.content.res.ResourcesCompat.FontCallback
