// Stand-in for a merged helper class: i = kotlin.text trim of a CharSequence.
package androidx.appcompat.app

object a0_2 {
    @JvmStatic fun i(text: CharSequence): CharSequence = text.trim()
}
