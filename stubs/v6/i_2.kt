// Stand-in: com.bumptech.glide.load.resource.gif.GifOptions (a = DECODE_FORMAT, b = DISABLE_ANIMATION).
package v6

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.gif.GifOptions

object i_2 {
    @JvmField val a: Option<DecodeFormat> = GifOptions.DECODE_FORMAT
    @JvmField val b: Option<Boolean> = GifOptions.DISABLE_ANIMATION
}
