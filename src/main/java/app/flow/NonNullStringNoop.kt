package app.flow

/**
 * String callback that does nothing with the value it receives.
 */
object NonNullStringNoop : (String) -> Unit {

    override fun invoke(token: String) {
    }
}
