/*
 * Wraps a single FAQ answer entry as a nested row bound to item_faq_question; FaqItem creates one
 * for each of the first two entries.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.FAQModel
import com.talmedor.app.student.BR

class FaqQuestionItem(activity: BaseActivity, val result: FAQModel.ResultBean) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_faq_question
    override fun getBindingVariable() = BR.item
}
