// Stand-in for kotlin.collections.take under its minified name (w).
package app.sync

fun <T> Iterable<T>.w(n: Int): List<T> = take(n)
