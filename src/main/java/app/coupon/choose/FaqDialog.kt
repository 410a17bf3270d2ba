/*
 * Toolbar view model that blanks its title and holds one FAQ result bean, which can be replaced
 * later through faqBean.
 */
package app.coupon.choose

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.FAQModel
import app.dialog.ToolbarViewModel

class FaqDialog(
    activity: BaseActivity,
    beans: FAQModel.ResultBean
) : ToolbarViewModel(activity) {
    init {
        titleText = ""
    }

    var faqBean = beans
}
