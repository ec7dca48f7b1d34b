package com.example.football

import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Shadows.shadowOf

/** The answer that the Dart side gets to one call; answers come on the main thread only. */
class Answer : MethodChannel.Result {
    var answers = 0
    var value: Any? = null
    var error: String? = null

    override fun success(result: Any?) = answer(result, null)
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = answer(null, errorMessage)
    override fun notImplemented() = answer(null, "notImplemented")

    private fun answer(result: Any?, message: String?) {
        check(Looper.myLooper() == Looper.getMainLooper())
        answers++
        value = result
        error = message
    }
}

val MainActivity.dart get() = flutterEngine!!.dartExecutor.binaryMessenger

/** A call from Dart on channel. */
fun MainActivity.call(channel: String, method: String, arguments: Any?) =
    Answer().also { dart.call(channel, method, arguments, it) }

/** What native code sent to Dart on channel. */
fun MainActivity.sent(channel: String) = dart.sent.filter { it.first == channel }.map { it.second }

/** Runs the main looper until done holds, for ten seconds at most. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(10)
    }
}
