package app.flow

/**
 * String callback whose body is empty, so any token is ignored.
 */
object NonNullStringCheck : (String) -> Unit {

    override fun invoke(token: String) {
    }
}
