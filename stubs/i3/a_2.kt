// Replacement for kotlinx's internal exception that ends a flow collection early; a carries the collector
// that threw it, so that its caller can tell its own abort from another.
package i3

import kotlinx.coroutines.CancellationException

class a_2(@JvmField val a: Any) : CancellationException("flow collection aborted")
