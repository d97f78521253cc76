// Stand-in: androidx.media3.common.PlaybackException under its minified name.
package l3

typealias n_2 = androidx.media3.common.PlaybackException
