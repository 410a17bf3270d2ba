/*
 * Wraps one Coupon as a list adapter item, deriving its display texts from the coupon once at
 * construction and reacting to clicks according to type; the adapter reads the layout and binding
 * variable through getItemType and getBindingVariable.
 */
package app.coupon.vm

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.common.util.ViewModelUtils
import app.page.list.ItemAdapter.AdapterItem
import app.session.AccountViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.home.SelectClassActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Coupon
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils

class CouponItem2(
    activity: BaseActivity,
    val coupon: Coupon,
    val type: Int
) : AdapterItem(activity) {
    var isSelected = false
    var isChecked = false
    /**
     * Only type 1 items start active, and both click and isUsable require that.
     */
    var isActive = type == 1
    val layoutId: Int = R.layout.item_coupon
    val variableId: Int = 89
    val unit = "元"
    val validity = "有效期 ${coupon.beginDate}至${coupon.endDate}"
    val title = AppUtils.orDefault(coupon.couponSetName, "优惠劵")
    /**
     * A missing status is treated as 10; unmatched codes fall to the last branch.
     */
    val statusCode = coupon.displayStatus ?: 10
    val statusText = when (statusCode) {
        10 -> "去使用"
        11 -> "未开始"
        20 -> "已使用"
        30 -> "已作废"
        31 -> "已失效"
        else -> "请更新APP"
    }
    val placeholder: SpannableStringBuilder = SpannableStringBuilder().apply { append("暂无数据") }

    fun click(view: View) {
        // type 1 hands the chosen coupon to the view model; type -1 opens class selection for a usable coupon
        if (type == 1) {
            if (isActive)
                ViewModelUtils.getViewModel(activity!!, AccountViewModel::class.java).profileData.value = this
        } else if (type == -1) {
            // Checks the raw displayStatus, so a coupon with a null status shows code 10's text
            // but does not open class selection.
            if (coupon.displayStatus == 10)
                SelectClassActivity.startForCurrentCity(activity!!)
        }
    }

    /**
     * True only for a type 1 item the user has also checked.
     */
    val isUsable: Boolean
        get() = isActive && isChecked

    override fun getItemType(): Int {
        // The layout id doubles as the view type, so items sharing a layout share recycled views.
        return layoutId
    }

    override fun getBindingVariable(): Int {
        return variableId
    }

    class ClickSpan(private val click: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            click()
        }

        /**
         * Uses the theme colour and clears the underline that ClickableSpan draws by default.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ToastUtils.getColor(R.color.them)
            ds.isUnderlineText = false
        }
    }
}
