// Stand-in: androidx.media3.common.text.CueGroup under its minified name.
package g3

typealias c_2 = androidx.media3.common.text.CueGroup
