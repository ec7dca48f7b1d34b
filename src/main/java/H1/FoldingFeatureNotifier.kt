package H1

import androidx.slidingpanelayout.widget.d_2
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

/** Hands each folding feature to the observer's listener. */
class a_2(val a: Int, val b: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (b as d_2).d?.a(value as FoldingFeature)
    }
}
