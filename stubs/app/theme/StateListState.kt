// Stand-ins for appcompat-resources AnimatedStateListDrawableCompat (e_2) and its StateListState base (k_2),
// package-private in appcompat-resources: the members ThemedStateDrawable uses.
package app.theme

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

abstract class k_2(orig: k_2?, owner: e_2?, res: Resources?) : Drawable.ConstantState() {
    var g: Array<Drawable?> = orig?.g?.copyOf() ?: arrayOfNulls(10)
    var H: Array<IntArray?> = arrayOfNulls(g.size)

    override fun getChangingConfigurations(): Int = 0
}

class e_2(state: k_2?, res: Resources?) : StateListDrawable()
