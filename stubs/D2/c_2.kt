// Stand-in for the Umeng SDK's configuration (an analytics service): log flag, lock, app key, channel.
package D2

import android.content.Context

object c_2 {
    /** Log flag. */
    @JvmField var a = false
    /** Lock of the set-up. */
    @JvmField val b = Any()
    /** App key. */
    @JvmField var c: String? = null
    /** Channel. */
    @JvmField var d: String? = null
    /** True once the SDK has started in this process. */
    @Volatile @JvmField var started = false

    @JvmStatic
    fun a(context: Context) = started
}
