// Stand-in: Compose runtime MutableState under the name the code uses (value holder).
package f0

interface f1_2<T> {
    var value: T
}
