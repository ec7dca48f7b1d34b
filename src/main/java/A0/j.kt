package A0

import android.net.Uri
import com.example.football.MainActivity
import com.umeng.umlink.UMLinkListener

/** Link listener: hands each result of a link to the Dart side over the activity's channel. */
class j(val a: Int, val b: Any) : UMLinkListener {
    override fun onLink(path: String, params: HashMap<String, String>) {
        (b as MainActivity).channel.invokeMethod("onLink", mapOf("path" to path, "params" to params))
    }

    override fun onInstall(params: HashMap<String, String>, uri: Uri?) {
        (b as MainActivity).channel.invokeMethod("onInstall", mapOf("params" to params, "uri" to uri?.toString()))
    }

    override fun onError(message: String) {
        (b as MainActivity).channel.invokeMethod("onError", message)
    }
}
