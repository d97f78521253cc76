// Stand-ins for Coil's loader names: a_2.a / ImageLoaderFactory.get = coil.Coil.imageLoader(context),
// o_2 / ImageLoader2 = the loader, b / enqueue = coil.ImageLoader.enqueue.
package s5

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

class o_2(private val loader: ImageLoader) {
    fun b(request: ImageRequest) { loader.enqueue(request) }
    fun enqueue(request: ImageRequest) { loader.enqueue(request) }
}

typealias ImageLoader2 = o_2

object a_2 {
    fun a(context: Context): o_2 = o_2(Coil.imageLoader(context))
}

object ImageLoaderFactory {
    fun get(context: Context): ImageLoader2 = o_2(Coil.imageLoader(context))
}
