// Stand-in for coil.request.ImageRequest.Builder under the names the code uses
// (also c6.ImageRequestBuilder).
package request

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

class ImageRequestBuilder(context: Context) {
    private val builder = ImageRequest.Builder(context)
    var data: Any? = null

    fun target(view: ImageView) { builder.target(view) }
    fun circleCrop() { builder.transformations(CircleCropTransformation()) }
    fun crossfade() { builder.crossfade(true) }
    fun placeholder(drawableResId: Int) { builder.placeholder(drawableResId) }
    fun prepare() = crossfade()
    fun applyDefaults() = crossfade()
    fun build(): ImageRequest = builder.data(data).build()
}
