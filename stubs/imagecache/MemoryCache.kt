// Stand-in: the name stands for coil.transition.CrossfadeTransition.Factory (its argument is the duration in ms).
package imagecache

typealias MemoryCache = coil.transition.CrossfadeTransition.Factory
