/*
 * Groups one FAQ category into a list row. The type code picks an icon and a background, and the
 * first two answers are wrapped as nested FaqQuestionItem rows for the item's inner list.
 */
package app.coupon.vm

import android.graphics.drawable.Drawable
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.FAQModel
import com.selrevan.mylibrary.ToastUtils
import java.util.ArrayList
import com.talmedor.app.student.BR

class FaqItem(activity: BaseActivity, type: Int, val faq: FAQModel) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_commentp_question
    override fun getBindingVariable() = BR.item

    var items = ArrayList<ItemAdapter.AdapterItem>()
    /**
     * Types 1, 2 and 3 each have their own icon; any other value uses the account icon.
     */
    override var icon: Drawable? = ToastUtils.getDrawable(when (type) {
        1 -> R.drawable.icon_discount
        2 -> R.drawable.ico_clock
        3 -> R.drawable.icon_class
        else -> R.drawable.icon_account
    })
    /**
     * Only types 1 and 2 get distinct backgrounds; type 3 and all other values share the blue one.
     */
    val background: Drawable = ToastUtils.getDrawable(when (type) {
        1 -> R.drawable.btn_clock_yellow
        2 -> R.drawable.btn_clock_pink
        else -> R.drawable.btn_clock_blue
    })

    init {
        faq.result.forEachIndexed { index, bean ->
            if (index > 1) {
                return@forEachIndexed
            }
            items.add(FaqQuestionItem(activity, bean))
        }
        notifyPropertyChanged(BR.itemFaqQuestionList)
    }
}
