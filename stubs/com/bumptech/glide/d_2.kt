// Stand-in for a merged helper class: S = androidx.lifecycle.lifecycleScope, C = Media3 Assertions.checkArgument,
// F = Assertions.checkStateNotNull, N = Guava's ImmutableCollection.Builder.expandedCapacity (package-private in Guava).
package com.bumptech.glide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.Assertions
import kotlinx.coroutines.CoroutineScope

object d_2 {
    @JvmStatic fun S(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic fun C(expression: Boolean) = Assertions.checkArgument(expression)

    @JvmStatic fun <T> F(reference: T?): T = Assertions.checkStateNotNull(reference)

    @JvmStatic
    fun N(oldCapacity: Int, minCapacity: Int): Int {
        var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
        if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
        return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
    }
}
