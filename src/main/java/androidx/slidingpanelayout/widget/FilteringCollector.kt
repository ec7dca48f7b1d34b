/*
 * A flow collector whose behavior is chosen by its constructor. The first form takes each
 * WindowLayoutInfo, finds its first FoldingFeature and passes that downstream. The second form
 * passes values downstream while a suspending predicate holds and ends collection once it fails.
 * The file-level suppression lets it use the coroutines library's internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.slidingpanelayout.widget

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FilteringCollector : FlowCollector<Any?> {
    // 0: picks the folding feature out of a layout info; 1: forwards values while the predicate holds
    val mode: Int
    val downstream: FlowCollector<Any?>
    /**
     * Typed Any? because it holds the observer in mode 0 and the predicate in mode 1; emit casts
     * it back only in mode 1.
     */
    val observerOrPredicate: Any?

    constructor(downstream: FlowCollector<Any?>, observer: FoldingFeatureObserver) {
        this.mode = 0
        this.downstream = downstream
        this.observerOrPredicate = observer
    }

    constructor(predicate: (Any?, Continuation<Any?>) -> Any?, downstream: FlowCollector<Any?>) {
        this.mode = 1
        this.observerOrPredicate = predicate
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?) {
        when (this.mode) {
            0 -> {
                // Mode 0 expects every value to be a WindowLayoutInfo; any other type throws
                // ClassCastException here.
                val info = value as WindowLayoutInfo
                var feature: FoldingFeature? = null
                val iterator = info.displayFeatures.iterator()
                // Only the first match counts: for features [other, fold A, fold B], fold A is
                // emitted.
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next is FoldingFeature) {
                        feature = next
                        break
                    }
                }
                // A layout with no folding feature sends nothing downstream.
                if (feature != null) this.downstream.emit(feature)
            }
            else -> {
                // The predicate uses continuation-passing form: it either returns its Boolean at
                // once, or suspends and later resumes this call with the Boolean.
                @Suppress("UNCHECKED_CAST")
                val predicate = this.observerOrPredicate as (Any?, Continuation<Any?>) -> Any?
                val condition = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    predicate.invoke(value, continuation)
                } as Boolean
                if (condition) {
                    this.downstream.emit(value)
                } else {
                    // On a false predicate the value is not forwarded, and collection stops by
                    // throwing AbortFlowException tagged with this collector as its owner.
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
