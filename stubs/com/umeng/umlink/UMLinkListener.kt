// Stand-in for the Umeng link SDK's listener type (an analytics service).
package com.umeng.umlink

import android.net.Uri

interface UMLinkListener {
    fun onLink(path: String, params: HashMap<String, String>)
    fun onInstall(params: HashMap<String, String>, uri: Uri?)
    fun onError(message: String)
}
