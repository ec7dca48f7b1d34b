// Stand-in for Flutter's ActivityAware: a plugin that the engine hands its Activity.
package io.flutter.embedding.engine.plugins.activity

interface ActivityAware {
    fun onAttachedToActivity(binding: ActivityPluginBinding)
}
