// Stand-in: Compose runtime MutableState under its minified name (value holder).
package f0

interface f1_2<T> {
    var value: T
}
