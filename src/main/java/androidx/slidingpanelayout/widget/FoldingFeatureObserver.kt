/*
 * Groups the window info tracker and executor used to watch folding features with a mutable job
 * and listener.
 */
package androidx.slidingpanelayout.widget

import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class FoldingFeatureObserver(val windowInfoTracker: WindowInfoTracker, val executor: Executor) {
    var job: Job? = null
    var listener: OnFoldingFeatureChangeListener? = null
}
