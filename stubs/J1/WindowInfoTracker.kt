// Stand-in for androidx.window's window layout tracking, a device's hinge: the layout infos of the stand-in
// device are pushed into layouts by a run.
package J1

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class FoldingFeature

class WindowLayoutInfo(val displayFeatures: List<Any>)

class WindowInfoTracker {
    val layouts = MutableSharedFlow<WindowLayoutInfo>(replay = 1, extraBufferCapacity = 16)

    fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> = layouts
}
