package app.ui.layout

import androidx.compose.ui.platform.InspectorValueInfo
import modifiers.TextStyleDefaults

/**
 * Being a ComposedModifier makes IsNotComposedFn return false for this element.
 */
class ComposedModifier(inspectorInfo: Function1<Any?, Unit>, val factory: Function3<Any?, Any?, Any?, Any?>) : InspectorValueInfo(inspectorInfo), ModifierElement {
    override fun all(predicate: (ModifierElement) -> Boolean): Boolean = TextStyleDefaults.all(this, predicate)
    override fun then(other: Modifier): Modifier = TextStyleDefaults.then(this, other)
    /**
     * As a single element, fold applies the operation once to itself.
     */
    override fun <R> fold(initial: R, operation: (R, ModifierElement) -> R): R = operation(initial, this)
}
