// Stand-in for com.facebook.shimmer.ShimmerFrameLayout (not among the served libraries; no layout uses the
// app's subclass): a plain FrameLayout without the shimmer animation.
package shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShimmerBase(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr)
