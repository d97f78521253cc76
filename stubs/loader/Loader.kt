// Stand-ins for Glide model-loader types: ModelLoader, ModelLoaderFactory (d = build) and its MultiModelLoaderFactory,
// DataUrlLoader's DataDecoder and the loader built with it.
package loader

interface ModelLoader

class MultiLoaderFactory

interface LoaderFactory {
    fun d(factory: MultiLoaderFactory): ModelLoader
}

interface DataDecoder

class DecodingLoader(@JvmField val kind: Int, @JvmField val decoder: Any) : ModelLoader
