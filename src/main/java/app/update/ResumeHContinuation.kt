/*
 * Carries the fields that AppUpdater.stepH works with. On resume it writes result2 and sets the
 * sign bit of label2, leaving label untouched, then calls stepH with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.update

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeHContinuation(
    private val host: AppUpdater,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var owner: AppUpdater? = null
    var label: Int = 0
    var result2: Any? = null
    var label2: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result2 = result
        label2 = label2 or Int.MIN_VALUE
        return host.stepH(this)
    }
}
