// Stand-in for the Umeng crash module (an analytics service): keeps the debug flag it is given.
package com.umeng.umcrash

object UMCrash {
    @JvmField var debug = false

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }
}
