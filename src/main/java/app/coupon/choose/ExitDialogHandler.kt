/*
 * Dismisses the passed dialog, then finishes the activity reached through the owner's action view
 * model, which must be non-null.
 */
package app.coupon.choose

import app.dialog.binding2.BindingDialogFragment

class ExitDialogHandler(private val owner: SubmitSuccessDialog): Function1<BindingDialogFragment, Unit> {
    override fun invoke(p1: BindingDialogFragment) {
        p1.dismiss()
        owner.action.viewModel.activity!!.finish()
    }
}
