/*
 * Tests the folding-feature pipeline under Robolectric. The first test runs
 * CollectFoldingFeaturesLambda against a shared flow returned as the tracker's layout flow,
 * checking that only infos with a fold reach the listener, that repeats are dropped and that
 * nothing arrives after cancelling. The second checks FilteringCollector's predicate mode with a
 * predicate that answers at once and one that suspends first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.slidingpanelayout.widget

import android.app.Activity
import android.graphics.Rect
import androidx.window.layout.DisplayFeature
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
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
    // A hinge of the test's device.
    class Fold : FoldingFeature {
        override val bounds = Rect()
        override val isSeparating = false
        override val occlusionType = FoldingFeature.OcclusionType.NONE
        override val orientation = FoldingFeature.Orientation.VERTICAL
        override val state = FoldingFeature.State.FLAT
    }

    @Test
    fun observerGetsEachNewFoldingFeatureUntilCancelled() {
        // Replay 1 keeps the latest info for a late subscriber; the extra buffer lets tryEmit
        // succeed without waiting on the collector.
        val layouts = MutableSharedFlow<WindowLayoutInfo>(replay = 1, extraBufferCapacity = 16)
        // The device's side: the test pushes the layout infos of the window into layouts.
        val tracker = object : WindowInfoTracker {
            override fun windowLayoutInfo(activity: Activity) = layouts
        }
        // A direct executor runs the collection inline, so each tryEmit below is delivered before
        // it returns.
        val observer = FoldingFeatureObserver(tracker, Executor { it.run() })
        val got = ArrayList<FoldingFeature>()
        observer.listener = OnFoldingFeatureChangeListener { got.add(it) }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The caller's part: launched in a scope on the observer's executor, its Job kept in job.
        observer.job = CoroutineScope(observer.executor.asCoroutineDispatcher()).launch(block = CollectFoldingFeaturesLambda(observer, activity))
        val other = object : DisplayFeature {
            override val bounds = Rect()
        }
        val first = Fold()
        val second = Fold()
        // other alone has no fold and is dropped; other plus first sends first; first alone is the
        // same object again and distinctUntilChanged drops it; second is sent. So got ends as
        // first, second.
        for (features in listOf(listOf(other), listOf(other, first), listOf(first), listOf(second))) {
            layouts.tryEmit(WindowLayoutInfo(features))
        }
        observer.job!!.cancel()
        // Sent after cancelling; the listener must not see it.
        layouts.tryEmit(WindowLayoutInfo(listOf(Fold())))
        assertEquals(listOf(first, second), got)
    }

    @Test
    fun forwardsWhileThePredicateHolds() = runBlocking {
        // Both predicates pass 1 and 2 and fail at 3; later resumes its continuation from another
        // coroutine after a yield, taking the suspending path.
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
            val collector = FilteringCollector(predicate, FlowCollector { got.add(it) })
            try {
                flowOf(1, 2, 3, 1).collect(collector)
                // Reaching here would mean the failing 3 did not abort the collection.
                fail()
            } catch (e: AbortFlowException) {
                // The exception names the collector that threw it, tying the abort to this
                // collector.
                assertSame(collector, e.owner)
            }
            // The trailing 1 is never seen because collection stopped at 3.
            assertEquals(listOf(1, 2), got)
        }
    }
}
