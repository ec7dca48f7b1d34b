// Stand-in for the Umeng SDK's start (an analytics service): starts it once a process.
package E2

import android.content.Context
import android.util.Log
import D2.c_2

object b_2 {
    @JvmStatic
    fun b(context: Context) = synchronized(c_2.b) {
        if (!c_2.started) {
            c_2.started = true
            if (c_2.a) Log.i("UMConfigure", "start appkey ${c_2.c} channel ${c_2.d}")
        }
    }
}
