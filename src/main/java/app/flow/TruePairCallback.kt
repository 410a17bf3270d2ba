package app.flow

/**
 * Callback for code and message that always yields true.
 */
object TruePairCallback : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        return true
    }
}
