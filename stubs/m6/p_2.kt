// Stand-in: com.bumptech.glide.load.engine.DiskCacheStrategy (a = ALL).
package m6

import com.bumptech.glide.load.engine.DiskCacheStrategy

object p_2 {
    @JvmField val a: DiskCacheStrategy = DiskCacheStrategy.ALL
}
