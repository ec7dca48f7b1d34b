package C0

import androidx.slidingpanelayout.widget.b_2
import androidx.slidingpanelayout.widget.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The flow of the first folding feature of each layout info of b. */
class c_2(val a: Int, val b: Flow<Any?>, val c: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        b.collect(b_2(collector, c as d_2))
    }
}
