/*
 * Adapts a Kotlin lambda to Runnable; run() calls it and discards its result.
 */
package app.util

class InvokeRunnable(
    private val action: () -> Any?
) : Runnable {
    override fun run() {
        action()
    }
}
