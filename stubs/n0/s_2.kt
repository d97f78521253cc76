// Stand-in: Compose SnapshotStateList under its minified name (a mutable list).
package n0

typealias s_2<T> = MutableList<T>
