package app.ui.layout

import kotlin.jvm.functions.Function2

class ModifierNameJoiner : Function2<String, ModifierElement, String> {
    /**
     * The first element starts the string, and later ones follow after a comma and space.
     */
    override fun invoke(acc: String, element: ModifierElement): String = if (acc.length == 0) element.toString() else "$acc, $element"
    companion object { val JOINER = ModifierNameJoiner() }
}
