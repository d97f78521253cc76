// Stand-in: com.bumptech.glide.load.DecodeFormat under its minified name.
package k6

typealias b_2 = com.bumptech.glide.load.DecodeFormat
