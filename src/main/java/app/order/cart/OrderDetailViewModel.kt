/*
 * Builds the order detail screen from either a regular Order or a UKOrder, turning prices into
 * display texts and filling the item list. Each constructor sets every text field, then derives
 * payAmount and originalPrice from them. The state setter keeps submitEnabled tied to state 0, and
 * submitting reaches the base order model only once the agreement box is ticked.
 */
package app.order.cart

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.RequestUtils
import app.course.ClassCourseItem
import app.course.SelectableClassItem
import app.course.UkOrderCourseItem
import app.coupon.vm.ProductTagItem
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.SpecialOfferListMode
import com.talmedor.bean.UKOrder
import com.talmedor.bean.order.Order
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

/**
 * 订单详情
 */
internal class OrderDetailViewModel : OrderItemViewModel, OrderDetailActions {
    override val payAmount: ObservableField<String>
    override val originalPrice: ObservableField<String>
    override val schoolCode: String
    override val agreed = ObservableBoolean(true)
    /**
     * Starts as state == 0 and is kept in step by the state setter below.
     */
    override val submitEnabled = ObservableBoolean(state == 0)
    override var state: Int
        get() = super.state
        set(value) {
            super.state = value
            notifyPropertyChanged(BR.status)
            // the super constructor may set the state before submitEnabled exists
            submitEnabled?.set(state == 0)
        }
    /**
     * False for package orders (source type 2) and for UKOrder, true for any other Order.
     */
    val isNormalOrder: Boolean
    val totalPriceText: String
    val textbookText: String
    val discountText: String
    val couponText: String
    val receiptsText: String

    constructor(activity: BaseActivity, order: Order, offer: SpecialOfferListMode?) : super(activity, order) {
        titleText = "订单详情"
        // Source type 2 shows the package name plus any offered products instead of the order's
        // class list.
        when (order.sourceType) {
            2 -> {
                isNormalOrder = false
                items.clear()
                items += ClassCourseItem(order.classPackageName.orEmpty(), 2)
                // Each offered product gets the offer's quarter name copied in before it becomes a
                // tag item.
                offer?.productList?.forEach { items += ProductTagItem(it.apply { quarterName = offer.quarterName }) }
                // Passes zero seconds to the countdown, while other orders use surplusSecond.
                startCountdown(0)
                totalPriceText = "¥ ${order.totalClassPriceStr ?: "0.00"}"
                textbookText = ""
                discountText = "立减金额 - ¥ %.2f".format(0F)
                couponText = ""
                receiptsText = order.totalMoneyStr ?: "0.00"
            }
            else -> {
                isNormalOrder = true
                items.clear()
                order.orderClassList?.forEach {
                    items += SelectableClassItem(it, activity, R.layout.item_order_detail_course)
                }
                startCountdown(order.surplusSecond ?: 0)
                totalPriceText = "¥ ${order.totalClassPriceStr ?: "0.00"}"
                // The textbook line stays empty unless the amount is above zero; a null amount
                // counts as zero.
                textbookText =
                    if ((order.textbookMoneyStr ?: 0F) > 0F) "¥ %.2f".format(order.textbookMoneyStr)
                    else ""
                discountText = "立减金额 - ¥ %.2f".format(order.discountMoneyStr)
                couponText =
                    if ((order.couponMoneyStr ?: 0F) > 0F) "优惠券 - ¥ %.2f".format(order.couponMoneyStr)
                    else ""
                receiptsText = order.receiptsMoneyStr ?: "0.00"
            }
        }
        // Set after the when so both branches share it; it shows the receipts text.
        payAmount = ObservableField(receiptsText)
        originalPrice = ObservableField("原价¥ ${order.totalMoneyStr ?: "0.00"}")
        // Falls back to the signed-in user's school code, and to an empty string when there is
        // none.
        schoolCode = order.schoolCode ?: UserSession.instance.user?.schoolCode.orEmpty()
    }

    constructor(activity: BaseActivity, order: UKOrder) : super(activity, order) {
        titleText = "订单详情"
        isNormalOrder = false
        items.clear()
        items += UkOrderCourseItem(order)
        startCountdown(order.surplusSecond.toLong())
        totalPriceText = "¥ ${order.priceStr ?: "0.00"}"
        textbookText = ""
        // Amounts here are in cents: price 5000 and receipts 4500 give a discount of 5.00.
        discountText =
            if (order.price == order.receipts) ""
            else "立减金额 - ¥ %.2f".format((order.price - order.receipts) / 100F)
        couponText = ""
        receiptsText = order.receiptsStr ?: "0.00"
        payAmount = ObservableField(receiptsText)
        originalPrice = ObservableField("原价${totalPriceText}")
        schoolCode = UserSession.instance.user?.schoolCode.orEmpty()
    }

    override fun onTipClick(view: View) {
        RequestUtils.showSignUpNotice(this)
    }

    override fun onSubmitClick(view: View) {
        // Without agreement only a toast is shown and the base submit is skipped.
        if (agreed.get()) {
            super.onSubmitClick(view)
        } else {
            ToastUtils.showToast("请先阅读并勾选《学员报名协议》")
        }
    }
}
