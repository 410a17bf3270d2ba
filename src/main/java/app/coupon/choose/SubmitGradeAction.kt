/*
 * When a submit result string arrives, shows the success alert over the survey view model's
 * activity.
 */
package app.coupon.choose

import app.util.AppUtils

class SubmitGradeAction(val viewModel: GradeSurveyViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        AppUtils.bindingDialog(SubmitSuccessDialog(this)).show(viewModel.activity!!)
    }
}
