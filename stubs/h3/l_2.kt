// Replacement for kotlinx's internal defaults of distinctUntilChanged: the value itself as its key, and equality.
package h3

object l_2 {
    @JvmField val a: (Any?) -> Any? = { it }
    @JvmField val b: (Any?, Any?) -> Boolean = { x, y -> x == y }
}
