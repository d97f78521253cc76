// Stand-ins for Glide's Key (ImageRequest, a real Glide Key), Encoder (ImageEncoder) and Options (ImageOptions).
package image

import java.io.File

interface ImageRequest : com.bumptech.glide.load.Key

interface ImageEncoder {
    fun encode(data: Any?, file: File, options: ImageOptions?): Boolean
}

class ImageOptions
