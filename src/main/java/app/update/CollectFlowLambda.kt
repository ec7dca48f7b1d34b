/*
 * Waits for the owner's state source to be ready, then collects the lines of the current state
 * into a FlowHandler.
 */
package app.update

import source.StateSource
import source.StateValue
import flow.FlowUtils
import handler.FlowHandler

class CollectFlowLambda(
    private val owner: AppUpdater
) {
    suspend operator fun invoke(value: StateValue) {
        (owner.holder.source as StateSource).awaitReady()
        FlowUtils.lines(owner.currentState().state, -1)
            .collect(FlowHandler(owner))
    }
}
