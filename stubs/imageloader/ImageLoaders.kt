// Stand-ins for Coil's loader names: ImageLoader = coil.ImageLoader, ImageRequest = coil.ImageLoaderFactory,
// ImageLoaderFactory.imageLoader/create = coil.Coil.imageLoader, DefaultImageLoader = the loader,
// ImageLoaderBuilder = coil.ImageLoader.Builder with its caches and default request options.
package imageloader

import android.content.Context
import coil.Coil
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.DefaultRequestOptions
import imageoptions.ImageLoaderOptions

typealias ImageLoader = coil.ImageLoader
typealias ImageRequest = coil.ImageLoaderFactory

class DefaultImageLoader(private val loader: ImageLoader) {
    fun enqueue(request: coil.request.ImageRequest) { loader.enqueue(request) }
}

object ImageLoaderFactory {
    fun imageLoader(context: Context) = DefaultImageLoader(Coil.imageLoader(context))
    fun create(context: Context) = DefaultImageLoader(Coil.imageLoader(context))
}

class ImageLoaderBuilder(private val context: Context) {
    var memoryCache: Lazy<Any>? = null
    var diskCache: Lazy<Any>? = null
    var defaults: ImageLoaderOptions = DefaultRequestOptions().run {
        ImageLoaderOptions(
            interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, transitionFactory,
            precision, bitmapConfig, allowHardware, allowRgb565, placeholder, error, fallback,
            memoryCachePolicy, diskCachePolicy, networkCachePolicy
        )
    }

    /**
     * Only the two caches and the fifteen request defaults reach Coil's ImageLoader.Builder here,
     * so its components, event listener and logger keep Coil's defaults, and a cache left null
     * makes Coil build its own default.
     */
    fun build(): ImageLoader = coil.ImageLoader.Builder(context).apply {
        memoryCache?.let { cache -> memoryCache { cache.value as MemoryCache } }
        diskCache?.let { cache -> diskCache { cache.value as DiskCache } }
        val d = defaults
        interceptorDispatcher(d.interceptorDispatcher).fetcherDispatcher(d.fetcherDispatcher)
            .decoderDispatcher(d.decoderDispatcher).transformationDispatcher(d.transformationDispatcher)
            .transitionFactory(d.transitionFactory).precision(d.eventListenerFactory).bitmapConfig(d.bitmapConfig)
            .allowHardware(d.allowHardware).allowRgb565(d.allowRgb565)
            .placeholder(d.placeholder).error(d.error).fallback(d.fallback)
            .memoryCachePolicy(d.memoryCachePolicy).diskCachePolicy(d.diskCachePolicy)
            .networkCachePolicy(d.networkCachePolicy)
    }.build()
}
