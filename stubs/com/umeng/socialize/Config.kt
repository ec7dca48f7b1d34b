// Stand-in for the Umeng share module's settings (an analytics service): its debug flag.
package com.umeng.socialize

object Config {
    @JvmField var DEBUG = false
}
