/*
 * A two-argument predicate that returns true for every code and message pair.
 */
package app.coupon.choose

object AlwaysTrueFilter : Function2<Int, String, Boolean> {
    override fun invoke(p1: Int, p2: String): Boolean {
        return true
    }
}
