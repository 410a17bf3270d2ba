/*
 * Finishes the owner view model's activity when invoked as a callback.
 */
package app.coupon.choose

class ActivityFinishAction(private val owner: AddressEditViewModel): () -> Unit {
    override fun invoke() {
        owner.activity!!.finish()
    }
}
