// kotlinx.coroutines' flow types under the names that the project calls them by.
package h3

typealias Flow = kotlinx.coroutines.flow.Flow<Any?>
typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias w_2 = kotlinx.coroutines.flow.StateFlow<Any?>
