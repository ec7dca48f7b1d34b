package source

import kotlinx.coroutines.CompletableDeferred

/** Completes once the file is read and the migrations are applied. */
class StateSource {
    val ready = CompletableDeferred<Unit>()

    suspend fun awaitReady() = ready.await()
}
