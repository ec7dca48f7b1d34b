// Stand-in for the Umeng crash module (an analytics service): keeps the debug flag it is given.
package com.umeng.umcrash

object UMCrash {
    @JvmField var a = false

    @JvmStatic
    fun setDebug(debug: Boolean) {
        a = debug
    }
}
