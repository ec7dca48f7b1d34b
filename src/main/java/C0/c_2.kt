package C0

import androidx.slidingpanelayout.widget.b_2
import androidx.slidingpanelayout.widget.d_2
import h3.Flow
import h3.FlowCollector

/** The flow of the first folding feature of each layout info of b. */
class c_2(val a: Int, val b: Flow, val c: Any) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        b.collect(b_2(collector, c as d_2))
    }
}
