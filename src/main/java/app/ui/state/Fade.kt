package app.ui.state

/**
 * Pairs a target alpha with the animation spec that drives it.
 */
data class Fade(val alpha: Float, val animationSpec: q.x_2)
