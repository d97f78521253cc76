// Stand-ins for Coil's request names: ImageRequestBuilder / h_2 = coil.request.ImageRequest.Builder
// (c = data, e(view) = target, b() = crossfade, c(res) = placeholder, e = listener, a() = build),
// i_2 = coil.request.ImageRequest.Listener (a start, b cancel, c error, d success).
package c6

import android.content.Context
import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

typealias ImageRequestBuilder = request.ImageRequestBuilder

class h_2(context: Context) {
    private val builder = ImageRequest.Builder(context)
    var c: Any? = null
    var e: ImageRequest.Listener? = null

    fun e(view: ImageView) { builder.target(view) }
    fun b() { builder.crossfade(true) }
    fun d() {} // no option is set here; loading works without it
    fun c(drawableResId: Int) { builder.placeholder(drawableResId) }
    fun a(): ImageRequest = builder.data(c).listener(e).build()
}

interface i_2 : ImageRequest.Listener {
    fun a()
    fun b()
    fun c()
    fun d()
    override fun onStart(request: ImageRequest) = a()
    override fun onCancel(request: ImageRequest) = b()
    override fun onError(request: ImageRequest, result: ErrorResult) = c()
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = d()
}
