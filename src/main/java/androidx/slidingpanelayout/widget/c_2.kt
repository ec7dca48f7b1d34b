package androidx.slidingpanelayout.widget

import android.app.Activity
import e3.B_2
import h3.Flow
import h3.l_2
import h3.w_2

class c_2(
    val b: d_2,
    val c: Activity,
) : suspend (B_2) -> Unit {

    // Collects the folding features found in the activity's window layout.
    override suspend fun invoke(scope: B_2) {
        val flow: Flow = this.b.windowInfoTracker.windowLayoutInfo(this.c)
        var collector: Flow = C0.c_2(16, flow, this.b)
        collector = if (collector is w_2) {
            collector
        } else {
            h3.f_2(collector, l_2.a, l_2.b)
        }
        val flowCollector = H1.a_2(3, this.b)
        // Suspends until the layout-info flow completes or the calling scope is cancelled, so this
        // runs as long as that scope lives.
        collector.collect(flowCollector)
    }
}
