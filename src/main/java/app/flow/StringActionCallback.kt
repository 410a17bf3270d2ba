package app.flow

/**
 * String callback that ignores its argument and runs the wrapped action.
 */
class StringActionCallback(
    private val action: () -> Unit
) : (String) -> Unit {

    override fun invoke(token: String) {
        action()
    }
}
