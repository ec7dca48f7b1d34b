/*
 * Passes a URI from Dart to the link library, with a LinkListener that reports the outcome back
 * later over the activity's channel.
 */
package B0

import A0.LinkListener
import android.net.Uri
import com.example.football.MainActivity
import com.umeng.umlink.MobclickLink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Handles the calls from Dart on "football/umeng_link". */
class LinkCallHandler(val activity: MainActivity) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "handleUMLinkURI") return result.notImplemented()
        val uri = call.argument<String>("uri")
        // A missing or empty uri answers error code "0" and never reaches the library.
        if (uri.isNullOrEmpty()) return result.error("0", "uri is empty", null)
        MobclickLink.handleUMLinkURI(activity, Uri.parse(uri), LinkListener(activity))
        result.success(null)
    }
}
