/*
 * Suspending wrapper that runs an UpdateBlock and returns its result.
 */
package app.update

class InvokeBlockLambda(
    private val block: UpdateBlock
) {
    suspend operator fun invoke(): Any? {
        return block()
    }
}
