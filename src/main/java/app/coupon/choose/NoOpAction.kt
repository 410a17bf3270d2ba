/*
 * A callback that does nothing, passed where checkUsableCoupons needs no follow-up.
 */
package app.coupon.choose

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
