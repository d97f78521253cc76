package app.ui.layout

/**
 * This is the empty modifier. then returns the other modifier, fold returns initial, and all is
 * true.
 */
class AlignmentHorizontal : Modifier {
    override fun all(predicate: (ModifierElement) -> Boolean): Boolean = true
    override fun then(other: Modifier): Modifier = other
    override fun <R> fold(initial: R, operation: (R, ModifierElement) -> R): R = initial
    override fun toString(): String = "Modifier"
    companion object { val EMPTY = AlignmentHorizontal() }
}
