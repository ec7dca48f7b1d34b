/*
 * Carries the fields that AppUpdater.stepC works with. On resume it stores the incoming result in
 * value rather than result, sets label's sign bit and re-enters stepC with a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.update

import source.StateSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeCContinuation(
    private val host: AppUpdater,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var owner: AppUpdater? = null
    var channel: StateSource? = null
    var value: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.value = value
        label = label or Int.MIN_VALUE
        return host.stepC(null, this)
    }
}
