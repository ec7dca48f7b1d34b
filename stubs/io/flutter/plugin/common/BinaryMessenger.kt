// Stand-in for Flutter's BinaryMessenger and the Dart side behind it: a call made "from Dart" goes to the
// handler set for that channel, and what native code sends to Dart is kept in sent.
package io.flutter.plugin.common

import android.os.Looper

class BinaryMessenger {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler?>()
    val sent = ArrayList<Pair<String, MethodCall>>()

    fun call(channel: String, method: String, arguments: Any?, result: MethodChannel.Result) {
        handlers[channel]!!.onMethodCall(MethodCall(method, arguments), result)
    }

    fun send(channel: String, call: MethodCall) {
        // As in Flutter, messages to Dart go out on the main thread only.
        check(Looper.myLooper() == Looper.getMainLooper()) { "$channel ${call.method} sent off the main thread" }
        sent.add(channel to call)
    }
}
