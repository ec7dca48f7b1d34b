package A0

import android.net.Uri
import com.example.football.MainActivity
import com.umeng.umlink.UMLinkListener

/** Link listener: hands each result of a link to the Dart side over the activity's channel. */
class LinkListener(val activity: MainActivity) : UMLinkListener {
    override fun onLink(path: String, params: HashMap<String, String>) {
        activity.channel.invokeMethod("onLink", mapOf("path" to path, "params" to params))
    }

    override fun onInstall(params: HashMap<String, String>, uri: Uri?) {
        activity.channel.invokeMethod("onInstall", mapOf("params" to params, "uri" to uri?.toString()))
    }

    override fun onError(message: String) {
        activity.channel.invokeMethod("onError", message)
    }
}
