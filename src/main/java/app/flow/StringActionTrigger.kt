package app.flow

/**
 * Runs the wrapped action whenever a string arrives, discarding the string.
 */
class StringActionTrigger(
    private val action: () -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        action()
    }
}
