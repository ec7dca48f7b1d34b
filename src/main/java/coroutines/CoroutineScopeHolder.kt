package coroutines

/** The scope that a preferences store works in. */
typealias CoroutineScopeHolder = kotlinx.coroutines.CoroutineScope
