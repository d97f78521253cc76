// Stand-in: leanback BrowseFrameLayout.OnFocusSearchListener under the name the code uses (l = onFocusSearch).
package androidx.leanback.widget

import android.view.View

interface j_2 {
    fun l(direction: Int, view: View): View?
}
