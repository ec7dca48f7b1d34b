// Stand-in for the Umeng link SDK (an analytics service): resolves a link itself and reports it to the listener.
package com.umeng.umlink

import android.content.Context
import android.net.Uri

object MobclickLink {
    @JvmStatic
    fun handleUMLinkURI(context: Context, uri: Uri?, listener: UMLinkListener) {
        // A plain launch carries no link.
        if (uri == null) return
        val path = uri.path
        if (path.isNullOrEmpty()) return listener.onError("link has no path: $uri")
        listener.onLink(path, uri.queryParameterNames.associateWithTo(HashMap()) { uri.getQueryParameter(it)!! })
    }
}
