package app.flow

/**
 * Callback for code and message that returns true for every input.
 */
object ReturnTruePairCallback : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        return true
    }
}
