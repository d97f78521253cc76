// Stand-in for a Compose pointer-input node holding a pending continuation (p; l = resume with an error or null).
package b1

class i_2 {
    var p: Pending? = null

    fun interface Pending {
        fun l(error: Throwable?)
    }
}
