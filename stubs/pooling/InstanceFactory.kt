// Stand-in for Glide's FactoryPools.Factory (h = create).
package pooling

interface InstanceFactory {
    fun h(): Any
}
