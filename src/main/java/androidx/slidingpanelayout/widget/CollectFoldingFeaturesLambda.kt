/*
 * Runs as a suspending function on a coroutine scope: it asks the observer's window info tracker
 * for the activity's window layout flow, wraps that flow in C0.FoldingFeatureFlow with the
 * observer, and collects the result into an H1.FoldingFeatureNotifier.
 */
package androidx.slidingpanelayout.widget

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class CollectFoldingFeaturesLambda(
    val observer: FoldingFeatureObserver,
    val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    // Collects the folding features found in the activity's window layout.
    override suspend fun invoke(scope: CoroutineScope) {
        var collector: Flow<Any?> =
            C0.FoldingFeatureFlow(this.observer.windowInfoTracker.windowLayoutInfo(this.activity), this.observer)
        // A StateFlow already drops equal consecutive values, so distinctUntilChanged is added
        // only to other flows, and a repeated value never reaches the notifier twice in a row.
        collector = if (collector is StateFlow<*>) {
            collector
        } else {
            collector.distinctUntilChanged()
        }
        collector.collect(H1.FoldingFeatureNotifier(this.observer))
    }
}
