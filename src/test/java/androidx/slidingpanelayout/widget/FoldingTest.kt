@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.slidingpanelayout.widget

import J1.FoldingFeature
import J1.WindowInfoTracker
import J1.WindowLayoutInfo
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume

@RunWith(RobolectricTestRunner::class)
class FoldingTest {
    @Test
    fun observerGetsEachNewFoldingFeatureUntilCancelled() {
        val tracker = WindowInfoTracker()
        val observer = d_2(tracker, Executor { it.run() })
        val got = ArrayList<FoldingFeature>()
        observer.d = e_2 { got.add(it) }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The caller's part: launched in a scope on the observer's executor, its Job kept in c.
        observer.c = CoroutineScope(observer.executor.asCoroutineDispatcher()).launch(block = c_2(observer, activity))
        val first = FoldingFeature()
        val second = FoldingFeature()
        for (features in listOf(listOf(Any()), listOf(Any(), first), listOf(first), listOf(second))) {
            tracker.layouts.tryEmit(WindowLayoutInfo(features))
        }
        observer.c!!.cancel()
        tracker.layouts.tryEmit(WindowLayoutInfo(listOf(FoldingFeature())))
        assertEquals(listOf(first, second), got)
    }

    @Test
    fun forwardsWhileThePredicateHolds() = runBlocking {
        val atOnce: (Any?, Continuation<Any?>) -> Any? = { value, _ -> (value as Int) < 3 }
        val later: (Any?, Continuation<Any?>) -> Any? = { value, continuation ->
            launch {
                yield()
                continuation.resume((value as Int) < 3)
            }
            COROUTINE_SUSPENDED
        }
        for (predicate in listOf(atOnce, later)) {
            val got = ArrayList<Any?>()
            val collector = b_2(predicate, FlowCollector { got.add(it) })
            try {
                flowOf(1, 2, 3, 1).collect(collector)
                fail()
            } catch (e: AbortFlowException) {
                assertSame(collector, e.owner)
            }
            assertEquals(listOf(1, 2), got)
        }
    }
}
