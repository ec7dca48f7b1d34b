package C0

import androidx.slidingpanelayout.widget.FilteringCollector
import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The flow of the first folding feature of each layout info of upstream. */
class FoldingFeatureFlow(val upstream: Flow<Any?>, val observer: FoldingFeatureObserver) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilteringCollector(collector, observer))
    }
}
