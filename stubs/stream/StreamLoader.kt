// Stand-in for a Glide model loader built from a kind-20 factory of i2_2.
package stream

import loader.ModelLoader

class StreamLoader(@JvmField val factory: Any) : ModelLoader
