// Stand-in: Media3 Player.isCommandAvailable under minified names (b).
package e3

interface i_2 {
    fun b(command: Int): Boolean
}
