package handler

import app.update.AppUpdater
import kotlinx.coroutines.flow.FlowCollector

/** Loads each key=value line into the engine's map. */
class FlowHandler(val updater: AppUpdater) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val i = value.indexOf('=')
        if (i >= 0) synchronized(updater.map) { updater.map[value.substring(0, i)] = value.substring(i + 1) }
    }
}
