/*
 * Pairs a display name with an integer mode and an optional aspect ratio.
 */
package app.content

data class AspectMode(
    val name: String,
    val mode: Int,
    val aspectRatio: Float?
)
