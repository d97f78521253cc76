// Stand-in for kotlin.text.trim(CharSequence) under its minified name (a0_2.i).
package androidx.appcompat.app

object a0_2 {
    @JvmStatic
    fun i(text: CharSequence): CharSequence = text.trim()
}
