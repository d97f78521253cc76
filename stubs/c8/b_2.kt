// Stand-in for kotlinx.coroutines' internal NULL marker (b) used when a null value is sent through a channel.
package c8

object b_2 {
    @JvmField val b = Any()
}
