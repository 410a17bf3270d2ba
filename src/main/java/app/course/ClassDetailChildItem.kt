/*
 * Turns one sub-class detail into a bindable child row whose flags and texts are computed once at
 * construction, from the detail and from the type of the hosting activity. The host type decides
 * how stock is handled and whether the row can be ticked. click forwards to the callback only when
 * the row is selectable. isChecked requires both selectable and selected, and the selected setter
 * notifies BR.check.
 */
package app.course

import android.view.View
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import app.page.list.ItemAdapter.AdapterItem
import app.page.parsePrice
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.CourseDetailActivity
import com.talmedor.activity.home.RenewalsActivity
import com.talmedor.activity.order.CartActivity
import com.talmedor.activity.order.OrderDetailActivity
import com.talmedor.app.student.BR
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetailBase

/**
 * 课程班的子班级 item，作为 [SelectableClassItem] 的子项展示。
 */
class ClassDetailChildItem(
    val layoutId: Int,
    val detail: ClassDetailBase,
    activity: BaseActivity,
    /** 点击回调：(子项, 子班级详情) */
    val onClick: ((Toggleable, ClassDetailBase) -> Unit)?
) : AdapterItem(), Toggleable {

    override fun getItemType(): Int = layoutId
    override fun getBindingVariable(): Int = BR.item

    val clickable: Boolean = onClick != null
    // 售罄
    var stockEmpty: Boolean = (if (activity is RenewalsActivity || activity is CourseDetailActivity)
        detail.selectFlag == 1 else true) && (detail.classStock ?: 0) < 1

    /** 是否可勾选 */
    val selectable: Boolean = when {
        // In the cart only stock counts, so a null or zero classStock makes the row unselectable.
        // Renewal and course-detail hosts use selectFlag == 1, and any other host follows whether
        // a click callback was given.
        activity is CartActivity -> (detail.classStock ?: 0) > 0
        activity !is RenewalsActivity && activity !is CourseDetailActivity -> clickable
        else -> detail.selectFlag == 1
    }

    val titleText4: String =
        "" + detail.quarterName + "班" + detail.quarterTypeName?.firstOrNull()?.toString()
    val classCode: String = AppUtils.orDefault(detail.classCode, "未知")
    val hourText: String = "${detail.classHour}课次"
    val dateRange: String = AppUtils.orDefault(detail.beginDate, "未知") + " — " + AppUtils.orDefault(detail.endDate, "未知")

    /**
     * Inside OrderDetailActivity every child counts as renewed, whatever its renewClassState.
     */
    val renewed: Boolean = detail.renewClassState == 1 || activity is OrderDetailActivity
    val renewTimeText: String =
        if (detail.renewClassTime.isNullOrEmpty()) {
            "开售时间待定"
        } else {
            "未开售    " + detail.renewClassTime + " 开售"
        }
    /**
     * The video line needs both a non-empty bound video code and a positive video hour count;
     * otherwise it is empty.
     */
    val videoText: String =
        if (detail.bindVideoCode.isNullOrEmpty()) "" else {
            if ((detail.videoClassHour ?: 0) > 0) {
                "含视频课   " + detail.videoClassHour + "课次"
            } else ""
        }

    /**
     * Total price takes precedence over unit price, and each is formatted to two decimals, e.g.
     * 1200.5 becomes "1200.50". With neither, a pending string resource is shown.
     */
    val priceText: String = when {
        detail.classTotalPrice != null -> "%.2f".format(detail.classTotalPrice)
        detail.classPrice != null -> "%.2f".format(detail.classPrice)
        else -> ToastUtils.getString(R.string.pending)
    }

    val bookPriceText: String =
        if ((detail.allBookPrice ?: 0f) > 0f) {
            "(含资料费 ¥%.2f)".format(detail.allBookPrice)
        }else ""

    /** 含资料费且价格大于 0 */
    val hasBookPrice: Boolean = bookPriceText.isNotEmpty() && (parsePrice(priceText) ?: 0f) > 0f

    override fun setChecked(checked: Boolean) {
        selected = checked
    }

    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.check)
        }
    override fun isChecked(): Boolean {
        return  selectable && selected
    }

    fun click(v: View) {
        if (!selectable) return
        onClick?.invoke(this, detail)
    }
}
