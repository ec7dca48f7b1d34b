package androidx.slidingpanelayout.widget

import J1.WindowInfoTracker
import e3.u0_2
import java.util.concurrent.Executor

class d_2(val windowInfoTracker: WindowInfoTracker, val executor: Executor) {
    /**
     * Both start null, so readers must handle null until they are assigned.
     */
    var c: u0_2? = null
    var d: e_2? = null
}
