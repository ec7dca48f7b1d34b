package androidx.slidingpanelayout.widget

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class c_2(
    val b: d_2,
    val c: Activity,
) : suspend (CoroutineScope) -> Unit {

    // Collects the folding features found in the activity's window layout.
    override suspend fun invoke(scope: CoroutineScope) {
        val flow: Flow<Any?> = this.b.windowInfoTracker.windowLayoutInfo(this.c)
        var collector: Flow<Any?> = C0.c_2(16, flow, this.b)
        collector = if (collector is StateFlow<*>) {
            collector
        } else {
            collector.distinctUntilChanged()
        }
        val flowCollector = H1.a_2(3, this.b)
        // Suspends until the layout-info flow completes or the calling scope is cancelled, so this
        // runs as long as that scope lives.
        collector.collect(flowCollector)
    }
}
