/*
 * Makes the shimmer layout usable from XML, passing 0 as the default style attribute.
 */
package com.cinema.app.common

import android.content.Context
import android.util.AttributeSet
import shimmer.ShimmerBase

class ShimmerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShimmerBase(context, attrs, 0)
