// Replacement for kotlinx's internal distinctUntilChanged flow: drops a value whose key equals the one before.
package h3

class f_2(
    private val a: Flow,
    private val b: (Any?) -> Any?,
    private val c: (Any?, Any?) -> Boolean
) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        val none = Any()
        var last: Any? = none
        a.collect { value ->
            val key = b(value)
            if (last === none || !c(last, key)) {
                last = key
                collector.emit(value)
            }
        }
    }
}
