// Stand-in for a set-up step of the Umeng SDK (an analytics service): keeps the application context.
package app.message

import android.content.Context

object C_2 {
    @JvmField var context: Context? = null

    @JvmStatic
    fun a(context: Context) {
        this.context = context.applicationContext
    }
}
