/*
 * Provides a shared Boolean callback whose invoke ignores its argument.
 */
package app.home2

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
