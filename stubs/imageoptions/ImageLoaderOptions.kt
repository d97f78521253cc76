// Stand-in for coil.request.DefaultRequestOptions (its 6th entry, precision, is named eventListenerFactory here).
package imageoptions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.size.Precision
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every argument is required, whereas Coil's DefaultRequestOptions gives each one a default.
 */
class ImageLoaderOptions(
    val interceptorDispatcher: CoroutineDispatcher,
    val fetcherDispatcher: CoroutineDispatcher,
    val decoderDispatcher: CoroutineDispatcher,
    val transformationDispatcher: CoroutineDispatcher,
    val transitionFactory: Transition.Factory,
    val eventListenerFactory: Precision,
    val bitmapConfig: Bitmap.Config,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val placeholder: Drawable?,
    val error: Drawable?,
    val fallback: Drawable?,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
)
