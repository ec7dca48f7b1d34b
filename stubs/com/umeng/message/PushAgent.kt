// Stand-in for the Umeng push module (an analytics service): keeps the debug mode it is given.
package com.umeng.message

class PushAgent {
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    companion object {
        @JvmField var debugMode = false
    }
}
