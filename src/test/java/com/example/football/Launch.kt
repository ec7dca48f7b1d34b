package com.example.football

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as its host would: MainActivity is created with a launch intent that carries the link given
 * as -Dlink, if any, and every call that the app sent to Dart is printed. Not a test: run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val link = System.getProperty("link")
        val intent = Intent(Intent.ACTION_MAIN).setData(if (link.isNullOrEmpty()) null else Uri.parse(link))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { true }
        println("Channels with a handler: ${activity.dart.handlers.keys}")
        for ((channel, call) in activity.dart.sent) println("Sent to Dart on $channel: $call")
    }
}
