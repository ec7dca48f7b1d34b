// Stand-in for Flutter's ActivityPluginBinding: the Activity, and the listeners of its results.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity
import io.flutter.plugin.common.PluginRegistry

class ActivityPluginBinding(
    val activity: Activity,
    private val listeners: MutableList<PluginRegistry.ActivityResultListener>
) {
    fun addActivityResultListener(listener: PluginRegistry.ActivityResultListener) {
        listeners.add(listener)
    }
}
