/*
 * Carries the fields that AppUpdater.stepD works with. On resume it records the result, ORs
 * Int.MIN_VALUE into label to set its sign bit, and calls stepD again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.update

import holder.StateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeDContinuation(
    private val host: AppUpdater,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var owner: AppUpdater? = null
    var step: StateHolder? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return host.stepD(this)
    }
}
