// Stand-in for a merged helper class: S = androidx.lifecycle.lifecycleScope.
package com.bumptech.glide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object d_2 {
    @JvmStatic fun S(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
