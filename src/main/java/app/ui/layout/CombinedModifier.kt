package app.ui.layout

import modifiers.TextStyleDefaults

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun all(predicate: (ModifierElement) -> Boolean): Boolean = outer.all(predicate) && inner.all(predicate)
    override fun then(other: Modifier): Modifier = TextStyleDefaults.then(this, other)
    /**
     * Outer elements are folded before inner ones, so results follow the chain order.
     */
    override fun <R> fold(initial: R, operation: (R, ModifierElement) -> R): R = inner.fold(outer.fold(initial, operation), operation)
    override fun equals(other: Any?): Boolean = other is CombinedModifier && outer == other.outer && inner == other.inner
    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()
    /**
     * Elements are printed in fold order, such as [a, b].
     */
    override fun toString(): String = "[${fold("", ModifierNameJoiner.JOINER)}]"
}
