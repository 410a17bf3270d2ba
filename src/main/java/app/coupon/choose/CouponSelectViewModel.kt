/*
 * Backs the coupon selection screen. It keeps a map of coupon codes to selected flags and fills
 * the adapter's item list from one of two server queries, chosen by whether the intent carried
 * class codes. Selection changes arrive through the account view model's profileData. Each one is
 * sent to the usable-coupon check with a candidate copy of the map, and the state is applied only
 * in the callback that runs after the server answers. A separate request sets the expired-coupon
 * flag on both this model and the header item.
 */
package app.coupon.choose

import androidx.databinding.Bindable
import androidx.lifecycle.Observer
import app.common.util.ViewModelUtils
import app.comment.net.HttpCacheRequest
import app.coupon.vm.CouponItem
import app.coupon.vm.CouponItem2
import app.coupon.vm.CourseBean
import app.flow.ListResponseHandler
import app.net.request.ResultListener
import app.page.list.ItemAdapter
import app.page.list.ItemAdapter.AdapterItem
import app.dialog.ToolbarViewModel
import app.session.AccountViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.Coupon
import com.talmedor.bean.CouponChoose
import com.talmedor.bean.CouponUsable
import com.talmedor.app.student.BR

class CouponSelectViewModel(
    activity: BaseActivity,
    useCouponCodes: ArrayList<String>
) : ToolbarViewModel(activity) {
    /**
     * Read from the intent extras in init; when null or empty, loadCouponList queries all of the
     * user's coupons instead of the class-specific choose list.
     */
    var classCodes: String? = null
    var transactionId: String? = null
    /**
     * Set true when the list ends up with no coupons, so it acts as an empty-state flag; the
     * setter notifies the empty binding rather than its own property.
     */
    @Bindable var hasUsable:Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.empty)
        }

    // 是否存在已过期的优惠券
    @Bindable var hasExpiredCoupon:Boolean = false
    @Bindable
    var noUsableCoupons = true
    @Bindable
    var hasSelected = true

    /**
     * Shown only in the usable-section header; the unusable section header gets no hint.
     */
    val hintText = "若您有优惠码还没有兑换，您可以点击下方<font color=\"#16AFF9\">“兑换优惠券”</font>进行兑换哦！"

    val items = arrayListOf<AdapterItem>()
    val adapter = ItemAdapter(items)
    /**
     * Added once in init and never removed, because each reload removes only items that are not
     * CouponItem; loaded coupons are inserted before it.
     */
    val headerItem = CouponItem(activity)

    // String: 优惠码, Boolean: 是否选中
    val couponStatus by lazy { HashMap<String, Boolean>() }
    val couponViewModel = ViewModelUtils.getViewModel(activity, AccountViewModel::class.java)

    init {
        activity.intent.extras?.run {
            classCodes = getString("classCodes")
            transactionId = getString("transactionId")
        }

        leftText = ""
        items += headerItem

        // Codes passed in by the caller start as selected, so the commit button is enabled at once
        // when any were given.
        useCouponCodes.forEach {
            couponStatus[it] = true
        }
        hasSelected = couponStatus.filterValues { it }.isNotEmpty()
        notifyPropertyChanged(BR.commitButtonEnable)
        // 遍历切换优惠券结果

        couponViewModel.profileData.observe(activity, Observer {
            // A null emission asks the server to check every known code with none chosen.
            if (it == null) {
                val newState = HashMap<String, Boolean>()
                couponStatus.keys.forEach { key -> newState[key] = false }
                checkUsableCoupons(newState, CouponResultCallback(this))
            } else {
                // A copy is sent so that couponStatus stays unchanged until the server answers and
                // CouponToggleAction applies the change.
                val newState = HashMap(couponStatus).apply {
                    set(it.coupon.couponCode ?: "", !it.isUsable)
                }
                checkUsableCoupons(
                    newState,
                    CouponToggleAction(this, it)
                )
            }
        })

        loadCouponList()
    }

    /**
     * Posts all known codes as usableCouponCodes and the true-valued ones as chooseCouponCodes,
     * then updates the active flag on usable list items from the reply before running callback. An
     * empty map or a missing student code sends nothing and never runs callback.
     */
    fun checkUsableCoupons(
        couponStatus: HashMap<String, Boolean>,
        callback: () -> Unit
    ) {
        if (couponStatus.isNotEmpty()) {
            val transactionId = transactionId ?: ""
            val studentCode = UserSession.instance.user?.studentCode
            if (!studentCode.isNullOrEmpty()) {
                val pms = hashMapOf<String, Any?>(
                    "studentCode" to studentCode,
                    "transactionId" to transactionId,
                    "channel" to "app"
                ).apply {
                    this["usableCouponCodes"] = couponStatus.keys.joinToString(",")
                    val chosen = couponStatus.filterValues { it }.keys.joinToString(",")
                    // The chosen-codes parameter is left out entirely when nothing is selected.
                    if (chosen.isNotEmpty()) this["chooseCouponCodes"] = chosen
                }
                HttpCacheRequest("/px-orderi/order/checkUseableCoupon").apply {
                    join(this@CouponSelectViewModel)
                    body = null
                    setParams(pms)
                }.executeWithListener(object : ResultListener<ArrayList<CouponUsable>>() { override fun onResult(list: ArrayList<CouponUsable>) {
                    // 仅更新可用状态的优惠券
                    val usableItems = items.filter { it is CouponItem2 && it.type == 1 }
                    if (usableItems.isNotEmpty()) {
                        usableItems.forEach {
                            val ci = it as CouponItem2
                            val code = ci.coupon.couponCode
                            // Items whose code is absent from the reply keep their current active
                            // state.
                            list.firstOrNull { it.couponCode == code }?.let { usable ->
                                ci.isActive = usable.usable == 1
                                ci.notifyPropertyChanged(BR.checkable)
                                ci.notifyPropertyChanged(BR.check)
                            }
                        }
                    }
                    // Runs after the reply is processed, even when the list holds no usable items.
                    callback()
                }})
            }
        }
    }

    /**
     * Rebuilds the coupon list, then always starts the expired-coupon query, whichever branch ran.
     */
    fun loadCouponList(){

        // 查询用户的优惠券
        if(classCodes.isNullOrEmpty()){
            val pms = hashMapOf<String, Any?>("queryType" to "0").apply {
                UserSession.instance.user?.also {
                    this["studentCode"] = it.studentCode
                }
            }
            HttpCacheRequest("/newcoupon/openapi/coupon/manage/queryCouponListByCon")
                .apply {
                    join(this@CouponSelectViewModel)
                    body = null
                    setParams(pms)
                    // Returns false only for code 401; any other code is treated as handled and
                    // rebuilds the list from an empty result, leaving just the header and setting
                    // hasUsable to true.
                    interceptor = { code, _ ->
                        val handled = code != 401
                        if (handled) {
                            val result = arrayListOf<Coupon>()
                            // Removing every non-CouponItem keeps headerItem, so repeated loads do
                            // not duplicate entries.
                            val removeList = items.filter { it !is CouponItem }
                            items.removeAll(removeList)
                            val list = arrayListOf<AdapterItem>()
                            result.forEach { list += CouponItem2(this@CouponSelectViewModel.activity!!, it, -1) }
                            items.addAll(0, list)
                            hasUsable = result.isEmpty()
                            adapter.notifyDataSetChanged()
                        }
                        handled
                    }
                }.executeWithListener(object : ResultListener<ArrayList<Coupon>>(){
                    override fun onResult(data: ArrayList<Coupon>) {
                        val removeList = items.filter { it !is CouponItem }
                        items.removeAll(removeList)
                        val list = arrayListOf<AdapterItem>()
                        data.forEach { list += CouponItem2(this@CouponSelectViewModel.activity!!, it, -1) }
                        // Inserting at 0 puts the coupons ahead of the header, e.g. [header] with
                        // two coupons becomes [c1, c2, header].
                        items.addAll(0,list)
                        hasUsable = data.isEmpty()
                        adapter.notifyDataSetChanged()
                    }
                })
        }
        // 根据课程编码查询用户优惠券
        else {
            // Safe here because this branch runs only when classCodes is non-empty.
            val pms = hashMapOf<String,Any?>("classCodes" to classCodes!!)
                .apply {
                    UserSession.instance.user?.also {
                        this["studentCode"] = it.studentCode
                        this["schoolCode"] = it.schoolCode
                    }
                }
            HttpCacheRequest("/px-orderi/order/getChooseCouponList")
                .apply {
                    join(this@CouponSelectViewModel)
                    body = null
                    setParams(pms)
                }
                .execute<CouponChoose> {
                    val removeList = items.filter { it !is CouponItem }
                    items.removeAll(removeList)

                    val usable = arrayListOf<CouponItem2>()
                    val unusable = arrayListOf<CouponItem2>()

                    // List: 可用优惠券
                    it.usableCouponList?.forEach {usableItem ->
                        val code = usableItem.couponCode ?: ""
                        // New codes default to unselected, and codes preset from the constructor
                        // stay selected, so the non-null assertion below always finds a value.
                        if (!couponStatus.containsKey(code)) couponStatus[code] = false
                        // Type 1 marks a usable item, and only these are updated by
                        // checkUsableCoupons; unusable items get type 0.
                        val cci = CouponItem2(activity!!, usableItem, 1)
                            .apply {
                                isChecked = couponStatus[code]!!
                                notifyPropertyChanged(BR.check)
                            }
                         usable.add(cci)
                    }
                    // List: 不可用优惠券
                    it.unusableCouponList?.forEach { unusableItem ->
                        val cci = CouponItem2(activity!!, unusableItem, 0)
                        unusable.add(cci)
                    }

                    // The usable header is added whenever either list is non-empty, even with a
                    // count of 0, so the unusable section can always start right after it.
                    if (usable.isNotEmpty() || unusable.isNotEmpty()) {
                        items.add(0, CourseBean(activity!!, it.usableCouponList?.size ?: 0, true, hintText))
                        items.addAll(1, usable)
                    }
                    if (unusable.isNotEmpty()) {
                        // With 2 usable and 3 unusable coupons the list becomes [usable header,
                        // u1, u2, unusable header, x1, x2, x3, header]; index is 3.
                        val index = 1 + usable.size
                        items.add(
                            index,
                            CourseBean(
                                activity!!,
                                unusable.size,
                                false,
                                ""
                            )
                        )
                        items.addAll(index + 1, unusable)
                    }
                    noUsableCoupons = usable.isEmpty()
                    notifyPropertyChanged(BR.showBindButton)
                    // Only headerItem remains when both lists were empty, so a size below 2 means
                    // nothing was loaded.
                    hasUsable = items.size<2
                    adapter.notifyDataSetChanged()
                    // Passes the live map, not a copy; the reply only refreshes the active flags
                    // of usable items.
                    checkUsableCoupons(couponStatus, NoOpAction)
                }
        }

        // 查询是否存在已经过期的优惠券
        val pms = hashMapOf<String, Any?>(
            "studentCode" to UserSession.instance.user?.studentCode
        )

        // The student code may be null here; the request is sent either way.
        HttpCacheRequest("/newcoupon/openapi/coupon/manage/queryIsExistExpiredCoupon")
            .apply {
                body = null
                setParams(pms)
                // Every intercepted response clears the expired flag on both this model and the
                // header, and is reported as handled.
                interceptor = { _, _ ->
                    hasExpiredCoupon = false
                    notifyPropertyChanged(BR.haveExpired)
                    headerItem.hasExpired = false
                    headerItem.notifyPropertyChanged(BR.text)
                    headerItem.notifyPropertyChanged(BR.haveExpired)
                    true
                }
            }
            .execute<String> {
                // Elvis binds tighter than the comparison, so "3" gives true, while "0" or a
                // non-numeric reply gives false.
                hasExpiredCoupon = it.toIntOrNull() ?: 0 > 0
                notifyPropertyChanged(BR.haveExpired)
                headerItem.hasExpired = hasExpiredCoupon
                headerItem.notifyPropertyChanged(BR.text)
                headerItem.notifyPropertyChanged(BR.haveExpired)
            }
    }

}
