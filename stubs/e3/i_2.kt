// Stand-in: Media3 Player.isCommandAvailable under the name the code uses (b).
package e3

interface i_2 {
    fun b(command: Int): Boolean
}
