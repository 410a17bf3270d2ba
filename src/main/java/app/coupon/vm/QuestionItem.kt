/*
 * Row model for one questionnaire entry, bound as BR.item in item_select_questionnaire; title
 * passes question.title and the fixed "考试成绩" text to AppUtils.orDefault.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Que
import app.util.AppUtils
import com.talmedor.app.student.BR

class QuestionItem(activity: BaseActivity, val question: Que) : ItemAdapter.AdapterItem(activity) {

    override fun getItemType(): Int = R.layout.item_select_questionnaire

    override fun getBindingVariable(): Int = BR.item

    var title = AppUtils.orDefault(question.title, "考试成绩")

}
