// Stand-in: Compose SnapshotStateList under the name the code uses (a mutable list).
package n0

typealias s_2<T> = MutableList<T>
