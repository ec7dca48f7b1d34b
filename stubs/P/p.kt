// A suspending predicate in its compiled form, invoke(value, continuation), under the name the project calls it by.
package P

import kotlin.coroutines.Continuation

typealias p = (Any?, Continuation<Any?>) -> Any?
