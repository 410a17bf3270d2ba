/*
 * Extends the class row with selection, stock, price and renewal texts, and builds one
 * ClassDetailChildItem per entry in detailInfos. When children exist, the parent is never checked
 * and takes no clicks, so selection lives on the children. Their callbacks forward to onItemSelect
 * with the child as receiver. selectable is assigned in init only after childItems has been
 * filled, because it depends on the children.
 */
package app.course

import com.selrevan.mylibrary.ToastUtils
import app.page.parsePrice
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.CourseDetailActivity
import com.talmedor.activity.home.RenewalsActivity
import com.talmedor.activity.home.SelectClassActivity
import com.talmedor.activity.order.CartActivity
import com.talmedor.activity.order.OrderActivity
import com.talmedor.activity.order.OrderCreateActivity
import com.talmedor.activity.order.OrderDetailActivity
import com.talmedor.app.student.BR
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.order.ClassDetailBase

// 可勾选的课程班 item，可带子班级（detailInfos）
open class SelectableClassItem(
    clazz: ClassDetail,
    activity: BaseActivity,
    /** 布局资源：普通可选 item，或可删除变体 */
    val layoutId: Int = R.layout.item_course,
    val onItemSelect: (Toggleable.(ClassDetailBase) -> Unit)? = null
) : ClassCourseItem(clazz, activity), Toggleable {

    val classDetail: ClassDetail = clazz

    override fun getItemType(): Int = layoutId
    override fun getBindingVariable(): Int = BR.item

    val orderMode: Boolean = activity is OrderCreateActivity || activity is OrderDetailActivity
    val hasDetailInfos: Boolean = !classDetail.detailInfos.isNullOrEmpty()
    var clickable: Boolean = onItemSelect != null && !hasDetailInfos && activity !is CourseDetailActivity
    var renewalMode: Boolean = activity is RenewalsActivity || activity is SelectClassActivity

    /** 是否售罄 */
    var stockEmpty: Boolean = !hasDetailInfos && classDetail.classStock.let { it == null || it <= 0 } &&
            activity !is OrderActivity && activity !is OrderDetailActivity

    /** 是否可勾选 */
    val selectable: Boolean

    /**
     * The hint needs a non-empty video code and a non-zero video hour count; e.g. 8 hours gives
     * the video name with 8 lessons. Otherwise it is an empty string.
     */
    var videoHint: String = classDetail.bindVideoCode?.takeIf { it.isNotEmpty() }?.let { code ->
        classDetail.videoClassHour?.takeIf { it != 0 }?.let {
            "含视频课《${classDetail.videoClassName}》${classDetail.videoClassHour}课次"
        }
    } ?: ""

    /**
     * Holds the formatted class price, not the book fee: total price first, then unit price, else
     * the pending string.
     */
    val bookPriceText: String = when {
        classDetail.classTotalPrice != null -> "%.2f".format(classDetail.classTotalPrice)
        classDetail.classPrice != null -> "%.2f".format(classDetail.classPrice)
        else -> ToastUtils.getString(R.string.pending)
    }
    val allBookPriceText: String = classDetail.allBookPrice
        ?.takeIf { it > 0 }
        ?.let { "(含资料费 ¥%.2f)".format(classDetail.allBookPrice) }
        ?: ""

    /** 含资料费且价格大于 0 */
    val hasBookPrice: Boolean = allBookPriceText.isNotEmpty() && !hasDetailInfos &&
        (parsePrice(bookPriceText) ?: 0f) > 0f

    val quarterLabel: String = classDetail.quarterName + "班"
    val hourText: String = "${classDetail.classHour}课次"

    /**
     * Shown only for leaf rows whose renewClassState is not 1, outside OrderDetailActivity. A
     * known renew time gives the on-sale time; otherwise a to-be-decided notice is shown.
     */
    var renewText: String =
        if (!hasDetailInfos && classDetail.renewClassState != 1 && activity !is OrderDetailActivity) {
            if (!classDetail.renewClassTime.isNullOrEmpty()) {
                "未开售    " + classDetail.renewClassTime + " 开售"
            } else {
                "开售时间待定"
            }
        } else {
            ""
        }

    var remark: String = ""

    val childItems = ArrayList<ClassDetailChildItem>()

    init {
        // Order create and order detail screens use an order-specific child layout.
        val childLayout = if (orderMode) R.layout.item_course_class_order else R.layout.item_course_class
        // Without onItemSelect, children get a null callback, so their click does nothing.
        classDetail.detailInfos?.forEach { info ->
            childItems.add(
                onItemSelect
                    ?.let { callback ->
                        ClassDetailChildItem(childLayout, info, activity) { item, d ->
                            callback.invoke(item, d)
                        }
                    }
                    ?: ClassDetailChildItem(childLayout, info, activity, null)
            )
        }
        // Outside the cart every row is selectable. In the cart, a leaf needs positive stock, and
        // a parent needs at least one selectable child; e.g. children with stock 0 and 3 make the
        // parent selectable.
        selectable = activity !is CartActivity ||
                !hasDetailInfos && classDetail.classStock.let { it != null && it > 0 } ||
                hasDetailInfos && childItems.any { it.selectable }
    }

    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.check)
        }

    override fun isChecked(): Boolean =
        !hasDetailInfos && selectable && selected

    override fun setChecked(checked: Boolean) {
        selected = checked
    }

    fun openDetail() {
        // Only renewal and select-class hosts open details. Renewals pass the loaded detail with
        // mode 2; other hosts query by class and school code with mode 1, using blank codes when
        // either is null.
        if (!renewalMode) return
        val act = activity
        if (act is RenewalsActivity) {
            CourseDetailActivity.start(act, classDetail, 2)
        } else {
            val classCode = classDetail.classCode ?: ""
            val schoolCode = classDetail.schoolCode ?: ""
            CourseDetailActivity.queryAndStart(act!!, classCode, schoolCode, 1)
        }
    }
}
