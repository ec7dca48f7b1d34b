/*
 * Ends the folding-feature flow: each value is cast to FoldingFeature and handed to the observer's
 * listener, if one is set.
 */
package H1

import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

/** Hands each folding feature to the observer's listener. */
class FoldingFeatureNotifier(val observer: FoldingFeatureObserver) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        observer.listener?.onFoldingFeatureChange(value as FoldingFeature)
    }
}
