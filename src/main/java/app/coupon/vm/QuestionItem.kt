package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Que
import lib.common.AppUtils

class QuestionItem(activity: BaseActivity, val question: Que) : ItemAdapter.AdapterItem(activity) {

    override val layoutId: Int = R.layout.item_select_questionnaire

    override val viewType: Int = 89

    var title = AppUtils.valueOrDefault(question.title, "考试成绩")

}
