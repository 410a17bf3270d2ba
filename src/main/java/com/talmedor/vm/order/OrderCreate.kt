/*
 * Builds the order-confirmation screen state from the class details passed in the activity intent
 * and drives two order requests from it. The init block flattens those details into class and
 * video code lists and works out the student identity. Each time the screen resumes, a confirm
 * request (type 2) fetches prices and coupon state, and updateConfirm pushes them into observable
 * fields and bound properties. onSubmitClick reuses the last confirm's transaction id and coupon
 * to post the create request, so a confirm response must exist before submit can go ahead.
 */
package com.talmedor.vm.order

import android.view.View
import androidx.databinding.ObservableBoolean
import app.base.RequestUtils
import app.comment.net.HttpCacheRequest
import app.course.SelectableClassItem
import app.flow.ActionPairCallback
import app.flow.CommentSubmitAction
import app.flow.OrderStatusHandler
import app.order.cart.AlwaysTrueFunction
import app.order.cart.OrderDetailActions
import app.order.cart.PayOrderCallback
import app.dialog.ToolbarViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.order.OrderConfirm
import androidx.databinding.ObservableField
import com.selrevan.mylibrary.ToastUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.AppUtils
import okhttp3.Call
import com.talmedor.app.student.BR

/**
 * Serves as the data-binding view model and as a lifecycle observer, so the confirm request runs
 * whenever the observed owner resumes.
 */
class OrderCreate(activity: BaseActivity) : ToolbarViewModel(activity), OrderDetailActions, DefaultLifecycleObserver {
 
     /**
      * Holds the formatted pay amount with two decimals and no currency prefix, and shows "--"
      * until the first confirm arrives.
      */
     val receiptsMoney = ObservableField<String>("--")
     val totalMoney = ObservableField<String>("--")
     /**
      * Backed by agreementChecked, so the interface and the checkbox binding share one flag.
      */
     override val agreed: ObservableBoolean
         get() = agreementChecked
     val agreementChecked = ObservableBoolean(false)
     override val submitEnabled = ObservableBoolean(true)
     val courseItems = ArrayList<SelectableClassItem>()
     var orderConfirm: OrderConfirm? = null
     @JvmField val classCodes = ArrayList<String>()
     @JvmField val videoCodes = ArrayList<String>()
     /**
      * True when there is no session user or its studentCode is null or empty; studentName then
      * starts empty and submit is blocked until a name is set.
      */
     @JvmField val noStudentCode: Boolean
     @JvmField var studentName: String
     @JvmField var couponHint: String
     private var classDetails: ArrayList<ClassDetail>? = null
     @JvmField var couponCount = 0
     /**
      * Rebuilt from every confirm response and joined with commas into the couponCode sent on the
      * next resume.
      */
     @JvmField val couponCodes = ArrayList<String>()
     @JvmField var couponMoney = 0
     /**
      * Taken from the first class detail, falling back to the user's school and then to an empty
      * string.
      */
     override val schoolCode: String
 
     init {
         val extras = this.activity?.intent?.extras
         if (extras != null) {
             classDetails = extras.getSerializable("list") as ArrayList<ClassDetail>?
         }
         schoolCode = classDetails?.get(0)?.schoolCode ?: UserSession.instance.user?.schoolCode ?: ""
         noStudentCode = UserSession.instance.user?.studentCode.isNullOrEmpty()
         // The display name falls back from studentName to the mobile number and then to the
         // default text.
         studentName = if (!noStudentCode) {
             AppUtils.orDefault(UserSession.instance.user?.studentName
                 ?: UserSession.instance.user?.mobile, "未知")
         } else ""
         couponHint = ToastUtils.getString(R.string.not_to_be_used)
         titleText = "确认订单"
         courseItems.clear()
         for (c in classDetails!!) {
             courseItems.add(SelectableClassItem(c, activity, R.layout.item_order_detail_course))
         }
         // A detail that has detailInfos contributes the codes of its sub-items instead of its
         // own, and empty codes are skipped. Example: one detail with sub-items coded A and B and
         // no video codes gives classCodes [A, B] and leaves videoCodes empty.
         for (c in classDetails!!) {
             val detailInfos = c.detailInfos
             if (detailInfos.isNullOrEmpty()) {
                 //这里会添加选中课程的classCodes
                 c.classCode?.let {
                     if (!it.isNullOrEmpty()) {
                         classCodes.add(it)
                     }
                 }
                 c.bindVideoCode?.let {
                     if (!it.isNullOrEmpty()) {
                         videoCodes.add(it)
                     }
                 }
             } else {
                 for (b in detailInfos) {
                     b.classCode?.let {
                         if (!it.isNullOrEmpty()) {
                             classCodes.add(it)
                         }
                     }
                     b.bindVideoCode?.let {
                         if (!it.isNullOrEmpty()) {
                             videoCodes.add(it)
                         }
                     }
                 }
             }
         }
     }
 
     /**
      * Stores the confirm and rebuilds both price strings from it. Passing null resets them to the
      * zero forms, for example the pay amount becomes "0.00".
      */
     fun updateConfirm(orderConfirm: OrderConfirm?) {
         this.orderConfirm = orderConfirm
         // Example: a totalMoneyStr of 12.5 is formatted to the original-price prefix followed by
         // "12.50".
         val totalMoneyStr = String.format("原价¥ %.2f", orderConfirm?.totalMoneyStr ?: 0f)
         if (totalMoneyStr !== totalMoney.get()) {
             totalMoney.set(totalMoneyStr)
             totalMoney.notifyChange()
         }
         val receiptsMoneyStr = formatReceiptsMoney()
         if (receiptsMoneyStr !== receiptsMoney.get()) {
             receiptsMoney.set(receiptsMoneyStr)
             receiptsMoney.notifyChange()
         }
         // Makes views re-read every bindable property derived from the new confirm.
         notifyPropertyChanged(BR.totalClassPrice)
         notifyPropertyChanged(BR.textbookMoney)
         notifyPropertyChanged(BR.discount)
         notifyPropertyChanged(BR.total)
         notifyPropertyChanged(BR.couponMoney)
     }
 
     override val payAmount: ObservableField<String>
         get() = receiptsMoney
     override val originalPrice: ObservableField<String>
         get() = totalMoney
 
     /**
      * A negative receipts amount is clamped to zero, so -3.5 gives "0.00" and 12.5 gives "12.50".
      */
     fun formatReceiptsMoney(): String {
         val validReceiptsAmount = orderConfirm?.receiptsMoneyStr ?: 0.0f
         return String.format("%.2f", if (validReceiptsAmount < 0) 0f else validReceiptsAmount)
     }

    fun onCouponClick(view: View?) {
        RequestUtils.toJsonString(this)
    }

    // 刷新优惠券信息并重新确认订单金额
    override fun onResume(owner: LifecycleOwner) {
        // Set to null on the first run because no confirm exists yet, to 0 when no coupon is
        // selected, and to 1 when codes are selected. The value is sent as the isUseCoupon
        // parameter.
        val isUseCoupon: Int? = if (orderConfirm == null) {
            null
        } else {
            val couponCodesString = couponCodes.joinToString(",")
            if (couponCodesString.isEmpty()) {
                // With no coupon selected, the shown prices are reset to their zero forms until
                // the response arrives. The confirm is kept without its coupon, so the request
                // still sends its transaction id.
                val current = orderConfirm
                updateConfirm(null)
                orderConfirm = current?.apply { couponCode = null; couponMoney = null }
                0
            } else {
                // Writes the selected codes and amount into the confirm so that the request
                // parameters built below carry them.
                orderConfirm!!.couponCode = couponCodesString
                orderConfirm!!.couponMoney = couponMoney
                1
            }
        }
        // The snapshot is taken after the coupon step, so the request sees the updated confirm.
        val confirm = orderConfirm
        // Closes the screen and is handed to the request as its interceptor callback.
        val onFail: () -> Unit = {
            activity!!.finish()
        }
        // Clears the coupon selection and rebuilds it from the response, then sets the coupon
        // hint.
        val onSuccess: (OrderConfirm) -> Unit = { result ->
            updateConfirm(result)
            couponCodes.clear()
            couponMoney = 0
            val couponMoneyStr = result.couponMoneyStr ?: 0f
            var hint = "暂无可用优惠券"
            if (isUseCoupon == null || isUseCoupon != 0) {
                // Reached on the first load or when a coupon was chosen. A positive coupon amount
                // with at least one non-empty code keeps those codes, so a couponCode of "a,,b"
                // yields [a, b] and the hint shows the discount.
                if (couponMoneyStr > 0) {
                    val codes = result.couponCode?.split(",")?.filter { it.isNotEmpty() }
                    if (!codes.isNullOrEmpty()) {
                        couponMoney = result.couponMoney ?: 0
                        couponCodes.addAll(codes)
                        hint = String.format("- ¥ %.2f", couponMoneyStr)
                    }
                } else {
                    // With no coupon discount and a pay amount that is not positive, the
                    // not-to-be-used text replaces the default no-coupon hint.
                    if (!((result.receiptsMoneyStr ?: 0f) > 0f)) {
                        hint = ToastUtils.getString(R.string.not_to_be_used)
                    }
                }
            } else if (couponCount >= 1) {
                // Reached only when isUseCoupon is 0, and shows how many coupons are available.
                hint = "有${couponCount}张优惠券可用"
            }
            couponHint = hint
            notifyPropertyChanged(BR.couponTip)
            orderConfirm!!.couponCode = couponCodes.joinToString(",")
        }

        // The confirm request always sends type "2".
        val requestParams = hashMapOf<String, String?>("type" to "2")
        requestParams["classCodes"] = classCodes.joinToString(",")
        val videoCodesString = videoCodes.joinToString(",")
        if (videoCodesString.isNotEmpty()) {
            requestParams["videoCodes"] = videoCodesString
        }
        requestParams["schoolCode"] = schoolCode
        // Transaction and coupon fields are sent only once a confirm exists, so the first load
        // omits them.
        if (confirm != null) {
            requestParams["transactionId"] = confirm.transactionId
            requestParams["couponCode"] = confirm.couponCode
            requestParams["couponMoney"] = confirm.couponMoney?.toString()
        }
        // Stays null on the first load, when no confirm exists yet.
        requestParams["isUseCoupon"] = isUseCoupon?.toString()
        UserSession.instance.user?.let {
            requestParams["studentCode"] = it.studentCode
            requestParams["studentSn"] = it.studentSn
        }
        val request = HttpCacheRequest("/px-orderi/order/confirm")
        // showLoading matches this exact text to make the dialog non-cancelable, so both strings
        // must stay identical.
        request.join(this, "获取优惠中...")
        request.interceptor = ActionPairCallback(onFail)
        request.body = null
        request.setParams(requestParams)
        request.execute(onSuccess)
    }

    /**
     * The checks run in order: agreement, then student name, then confirm presence. Each failing
     * check shows a toast and stops.
     */
    override fun onSubmitClick(view: View) {

        //*****************************************************判断是否勾选课程协议、判断课程学生**************************************************
        if (!agreementChecked.get()) {
            ToastUtils.showToast("请先阅读并勾选《学员报名协议》")
            return
        }
        if (noStudentCode && studentName.isEmpty()) {
            ToastUtils.showToast("请添加学员信息")
            return
        }
        // Without a confirm there is no transaction id to create the order with, so the screen is
        // closed.
        if (orderConfirm == null) {
            ToastUtils.showToast("订单信息不完整")
            activity!!.finish()
            return
        }

         // Passed to OrderStatusHandler. When it is invoked with a student code, it queries the
         // user lookup endpoint and passes the result to PayOrderCallback together with that code.
         val listener = object : (String) -> Unit {

             override fun invoke(studentCode: String) {
                 val request = HttpCacheRequest("/px-uci/user/findByMobileOrId")
                 request.join(this@OrderCreate)
                 request.interceptor = AlwaysTrueFunction
                 request.execute(PayOrderCallback(this@OrderCreate, studentCode))
             }
         }
         UserSession.cacheVersion = -1

        // Type starts as "1" and switches to "2" when the session user has a non-empty
        // studentCode.
        val requestParams = hashMapOf<String, String?>("type" to "1")

        requestParams["classCodes"] = classCodes.joinToString(",")
        val videoCodesString = videoCodes.joinToString(",")
        if (videoCodesString.isNotEmpty()) {
            requestParams["videoCodes"] = videoCodesString
        }
        requestParams["studentName"] = studentName
        requestParams["schoolCode"] = schoolCode
        UserSession.instance.user?.let {
            requestParams["studentCode"] = it.studentCode
            requestParams["studentSn"] = it.studentSn
            if (!it.studentCode.isNullOrEmpty()) {
                requestParams["type"] = "2"
            }
        }
        // These dereferences depend on the null check above, which returns early.
        requestParams["transactionId"] = orderConfirm!!.transactionId
        requestParams["couponCode"] = orderConfirm!!.couponCode
        requestParams["couponMoney"] = orderConfirm!!.couponMoney?.toString()

        val request = HttpCacheRequest("/px-orderi/appOrder/create")
        request.join(activity!!)
        request.body = null
        request.setParams(requestParams)
        request.interceptor = CommentSubmitAction(activity!!)
        //真正发起请求
        request.execute(OrderStatusHandler(activity!!, listener))

    }

     /**
      * The coupon-loading text always forces a non-cancelable dialog, and any other message keeps
      * the caller's flag.
      */
     override fun showLoading(msg: String, call: Call?, cancelable: Boolean) {
         if (msg == "获取优惠中...") {
             activity?.showLoading(msg, call, false)
         } else {
             activity?.showLoading(msg, call, cancelable)
         }
     }

     /**
      * This and the remaining lifecycle overrides only delegate to the default implementations.
      */
     override fun onStart(owner: LifecycleOwner) {
         super.onStart(owner)
     }

     override fun onCreate(owner: LifecycleOwner) {
         super.onCreate(owner)
     }

     override fun onPause(owner: LifecycleOwner) {
         super.onPause(owner)
     }

     override fun onStop(owner: LifecycleOwner) {
         super.onStop(owner)
     }

     override fun onDestroy(owner: LifecycleOwner) {
         super.onDestroy(owner)
     }
}
