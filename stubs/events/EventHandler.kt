// Stand-in for a library callback interface of the merged i2_2 with one no-argument method (m).
package events

interface EventHandler {
    fun m()
}
