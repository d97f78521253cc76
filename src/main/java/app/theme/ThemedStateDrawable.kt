/*
 * Holds drawable state that new instances can share. A state built from an existing one reuses its
 * H array and both caches by reference, so changes made through one are seen by all. Otherwise it
 * allocates fresh ones, and each newDrawable call wraps this state in a new e_2.
 */
package app.theme

import android.content.res.Resources
import android.graphics.drawable.Drawable

import app.theme.e_2
import app.theme.k_2
import n.h_2
import n.l_2
import n.m_2
import o.a_2

class ThemedStateDrawable(res: ThemedStateDrawable?, dispatchCx: e_2?, ssc: Resources?) : k_2(res, dispatchCx, ssc) {
        var stateCache: h_2
        var alphaCache: l_2

        init {
            if (res != null) {
                this.H = res.H
            } else {
                // Sized to match g, with every entry null until it is filled.
                this.H = arrayOfNulls<IntArray>(this.g.size)
            }
            if (res != null) {
                this.stateCache = res.stateCache
                this.alphaCache = res.alphaCache
            } else {
                this.stateCache = h_2()
                this.alphaCache = l_2()
            }
        }

        /**
         * Returns the value stored for key i in alphaCache. It returns 0 when i is negative, when
         * the key is absent, or when the slot holds the m_2.a marker.
         */
        fun getCachedAlpha(i: Int): Int {
            if (i >= 0) {
                val `val` = this.alphaCache
                var v: Int = 0
                // Busca binária nas chaves do mapa esparso
                val idx = a_2.a(`val`.p, i, `val`.c)
                // A negative result from the search means key i is not present.
                if (idx >= 0) {
                    val out = `val`.o_3[idx]
                    if (out !== m_2.a) {
                        v = out as Int
                    }
                }
                return v
            } else {
                return 0
            }
        }

        override fun newDrawable(): Drawable {
            return e_2(this, null)
        }

        override fun newDrawable(res: Resources): Drawable {
            return e_2(this, res)
        }
    }
