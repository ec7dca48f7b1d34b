package store

import app.update.AppUpdater
import source.StateSource
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** String preferences kept in a file. */
class PreferencesStore(private val updater: AppUpdater) {
    /** The current preferences, once the file is read and the migrations are applied. */
    @Suppress("UNCHECKED_CAST")
    suspend fun read() = suspendCoroutineUninterceptedOrReturn { updater.stepB(it) } as Map<String, String>

    /** Changes the preferences with block and writes them to the file. */
    suspend fun update(block: (MutableMap<String, String>) -> Unit) {
        (updater.holder.source as StateSource).awaitReady()
        synchronized(updater.map) { block(updater.map) }
        suspendCoroutineUninterceptedOrReturn { updater.stepD(it) }
    }
}
