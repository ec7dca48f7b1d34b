// Stand-in for Flutter's engine: the messenger to the Dart side and the plugins added to it.
package io.flutter.embedding.engine

import android.app.Activity
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry

/**
 * Unlike Flutter, which asks every activity-result listener, onActivityResult here stops at the
 * first one that returns true.
 */
class FlutterEngine(activity: Activity) {
    val dartExecutor = DartExecutor()
    val plugins = Plugins(activity, dartExecutor.binaryMessenger)

    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }

    class Plugins(private val activity: Activity, private val messenger: BinaryMessenger) {
        private val listeners = ArrayList<PluginRegistry.ActivityResultListener>()

        fun add(plugin: FlutterPlugin) {
            plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger))
            if (plugin is ActivityAware) plugin.onAttachedToActivity(ActivityPluginBinding(activity, listeners))
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            listeners.any { it.onActivityResult(requestCode, resultCode, data) }
    }
}
