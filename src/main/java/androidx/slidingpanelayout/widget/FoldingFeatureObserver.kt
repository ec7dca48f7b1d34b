package androidx.slidingpanelayout.widget

import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class d_2(val windowInfoTracker: WindowInfoTracker, val executor: Executor) {
    /**
     * Both start null, so readers must handle null until they are assigned.
     */
    var c: Job? = null
    var d: e_2? = null
}
