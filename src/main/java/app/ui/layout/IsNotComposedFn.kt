package app.ui.layout

import kotlin.jvm.functions.Function1

class IsNotComposedFn : Function1<ModifierElement, Boolean> {
    /**
     * Used with all(), this is true only when no element is a ComposedModifier.
     */
    override fun invoke(element: ModifierElement): Boolean = element !is ComposedModifier
    companion object { val NOT_COMPOSED = IsNotComposedFn() }
}
