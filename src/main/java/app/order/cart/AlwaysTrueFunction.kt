/*
 * Predicate over an index and a label that accepts every input.
 */
package app.order.cart

object AlwaysTrueFunction : (Int, String) -> Boolean {
    override fun invoke(index: Int, label: String): Boolean {
        return true
    }
}
