/*
 * Predicate over an integer and nullable string that always answers true.
 */
package app.specialoffer

object AlwaysTrue : (Int, String?) -> Boolean {
    override fun invoke(p1: Int, p2: String?): Boolean {
        return true
    }
}
