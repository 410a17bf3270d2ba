/*
 * Builds the bindable state for one order-list row from either an Order or a UKOrder. Each
 * constructor fills the texts, the course items and the status, and assigns state before calling
 * startCountdown. That timer ticks only while state is 0 and sets state to 3 when it ends. Setters
 * and ticks call notifyPropertyChanged so bound views refresh. onSubmitClick sends Order rows to
 * payment and UKOrder rows to a web page whose address comes from the server.
 */
package app.order.cart

import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import app.base.RequestUtils
import app.comment.net.HttpCacheRequest
import app.course.ClassCourseItem
import app.page.list.ItemAdapter
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.util.formatDateMinuteDot
import app.util.maskPhoneNumber
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.order.PayActivity
import com.talmedor.bean.UKOrder
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.order.Order
import com.talmedor.bean.order.OrderProductList
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import java.text.DecimalFormat
import kotlin.math.min
import com.talmedor.app.student.BR

open class OrderItemViewModel : ToolbarViewModel {

    /**
     * Holds at most three rows for an Order and exactly one for a UKOrder, so its size can be
     * below itemCount.
     */
    val items = ArrayList<ItemAdapter.AdapterItem>()
    var countdownText = "--分--秒"
    var ukOrder: UKOrder? = null

    open var state = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
        }

    var studentName = "未知"
        set(value) {
            field = value
            notifyPropertyChanged(BR.studentName)
        }

    var mobile = "未知"
        set(value) {
            field = value
            notifyPropertyChanged(BR.studentPhone)
        }

    val orderNoText: String
    val createTimeText: String
    val priceText: String
    val itemCount: Int

    /**
     * True only from the Order constructor; onSubmitClick uses it to choose between payment and
     * the web-page flow.
     */
    val payable: Boolean

    var order: Order? = null

    constructor(activity: BaseActivity, order: Order) : super(activity) {
        payable = true
        this.order = order
        orderNoText = "订单号: ${order.orderId}"

        createTimeText = "下单时间: ${order.createTime?.let { it.formatDateMinuteDot() } ?: "未知"}"
        state = order.state ?: 0
        studentName = AppUtils.orDefault(order.studentName, UserSession.instance.user?.studentName ?: "未知")
        mobile = AppUtils.orDefault(order.mobile, UserSession.instance.user?.mobile ?: "未知").maskPhoneNumber()
        // The received amount wins over the total, and 0.00 is shown only when both are null.
        priceText = (order.receiptsMoneyStr ?: order.totalMoneyStr) ?: "0.00"

        items.clear()

        // Source type 2 uses the product list; any other value, null included, keeps only class
        // entries whose classType is 0.
        val products = if (order.sourceType == 2) {
            order.productList
        } else {
            order.orderClassList?.filter { (it as ClassDetail).classType == 0 }
        }.let { it ?: ArrayList() }
        // Counts every matching entry, while the loop shows only the first three: 5 products give
        // itemCount 5 but 3 items.
        itemCount = products.size

        val sourceType = order.sourceType ?: 1
        for (i in 0 until min(3, itemCount)) {
            val name = when (val e = products[i]) {
                is OrderProductList -> e.productName
                is ClassDetail -> e.className
                else -> ""
            }
            items.add(ClassCourseItem(name ?: "", sourceType))
        }

        val second = order.surplusSecond ?: 0L
        startCountdown(second)
    }

    constructor(activity: BaseActivity, ukOrder: UKOrder) : super(activity) {
        payable = false
        this.ukOrder = ukOrder
        orderNoText = "订单号: ${ukOrder.orderId}"
        createTimeText = "下单时间: ${ukOrder.createTime}"
        // Maps UKOrder status codes onto the codes used by Order rows; any unmatched code becomes
        // -1, so no countdown starts.
        state = when (ukOrder.state) {
            1 -> 0
            2 -> 2
            3 -> 1
            4 -> 4
            5 -> 5
            6 -> 3
            else -> -1
        }
        studentName = UserSession.instance.user?.studentName ?: "未知"
        mobile = (UserSession.instance.user?.mobile ?: "未知").maskPhoneNumber()
        itemCount = 1
        priceText = ukOrder.priceStr

        items.clear()
        items.add(ClassCourseItem(ukOrder))
        val second = ukOrder.surplusSecond.toLong()
        startCountdown(second)
    }

    fun startCountdown(second: Long) {
        // Rows whose state is not 0 never start a timer and keep the placeholder countdownText.
        if (state == 0) {
            // For 125 seconds this gives 2分05秒, with the seconds padded to two digits by
            // TIME_FORMAT.
            countdownText = "${second / 60}分${TIME_FORMAT.format(second % 60)}秒"
            notifyPropertyChanged(BR.validity)
            object : CountDownTimer(second * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Cancels the timer once the host activity is finishing, so no further binding
                    // updates are sent.
                    if (activity!!.isFinishing) {
                        cancel()
                    } else {
                        val i = millisUntilFinished / 1000
                        countdownText = "${i / 60}分${TIME_FORMAT.format(i % 60)}秒"
                        notifyPropertyChanged(BR.validity)
                    }
                }

                override fun onFinish() {
                    if (!activity!!.isFinishing) {
                        // Expiry moves the row to state 3 through the setter, which notifies the
                        // bound status.
                        state = 3
                    }
                }
            }.start()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onSubmitClick(view: View) {
        if (payable) {
            PayActivity.openPay(activity!!, order!!)
        } else if (Build.VERSION.SDK_INT < 21) {
            ToastUtils.showToast("暂不支持，请升级您的手机！")
        } else {
            val values = hashMapOf(
                "type" to 2.toString()
            ).let {
                it["terminal"] = "android"
                it["tv"] = Build.VERSION.RELEASE
                it["av"] = "4.1.0"
                it["ab"] = 40100.toString()
                it["from"] = "pxss"
                it
            }

            HttpCacheRequest("/uk-h5-pxss/api/h5/getTargetUrl").let {
                it.join(this)
                it.body = null
                it.setParams(values)
                it
            }.executeSilently<String> {
                // An empty reply shows a busy message; otherwise the course code and order id are
                // appended as query parameters before the page opens.
                if (TextUtils.isEmpty(it)) {
                    ToastUtils.showToast("服务器繁忙")
                } else {
                    String.format("%s?courseCode=%s&orderNo=%s", it, ukOrder!!.ukClassCode, ukOrder!!.orderId).apply {
                        RequestUtils.startUkWebPage(activity!!, this)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Shared by all instances; it pads the seconds to two digits, so 5 becomes 05.
         */
        val TIME_FORMAT = DecimalFormat("00")
    }
}
