package B0

import A0.j
import android.net.Uri
import com.example.football.MainActivity
import com.umeng.umlink.MobclickLink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Handles the calls from Dart on "football/umeng_link". */
class d0_2(val a: Int, val b: Any) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "handleUMLinkURI") return result.notImplemented()
        val uri = call.argument<String>("uri")
        if (uri.isNullOrEmpty()) return result.error("0", "uri is empty", null)
        MobclickLink.handleUMLinkURI(b as MainActivity, Uri.parse(uri), j(15, b))
        result.success(null)
    }
}
