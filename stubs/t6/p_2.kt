// Stand-in: com.bumptech.glide.load.resource.bitmap.Downsampler options (f = DECODE_FORMAT).
package t6

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.bitmap.Downsampler

object p_2 {
    @JvmField val f: Option<DecodeFormat> = Downsampler.DECODE_FORMAT
}
