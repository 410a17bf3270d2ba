/*
 * Marks which class items have feedback still to check, from a feedback list returned by the
 * server. It first clears every item's selection and indexes the items by class code, so when two
 * items share a code, only the last one can be selected.
 */
package app.home2

import com.talmedor.bean.ClassFeedBookModel
import app.coupon.vm.ClassItem
import app.net.request.ResultListener
import java.util.ArrayList
import java.util.HashMap

class ClassFeedbackCallback(private val receiver: List<ClassItem>) : ResultListener<ArrayList<ClassFeedBookModel>>() {
    override fun onResult(data: ArrayList<ClassFeedBookModel>) {
        val coupons: MutableMap<String?, ClassItem> = HashMap<String?, ClassItem>()
        for (item in this.receiver) {
            item.setSelected(false)
            coupons[item.classItemUi.classCode] = item
        }
        for (model in data) {
            val requiredValue: String? = model.classCode
            // A null flag counts as -1, so only an explicit 1 with a non-empty class code selects
            // the matching item.
            if (model.hasUnCheckFeedBack ?: -1 == 1 && !requiredValue.isNullOrEmpty()) {
                coupons[requiredValue]?.setSelected(true)
            }
        }
    }
}
