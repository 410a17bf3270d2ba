/*
 * Backs a shopping-cart screen by turning each ClassDetail into a RemovableClassItem. When the
 * session has no student code the items are shown grouped by school code under SchoolGroupItem
 * rows; otherwise they are shown as a flat list. Selection changes are followed by refreshTotals,
 * which counts the checked items, syncs the select-all flag and, if any class is checked, asks the
 * getTotalMoney endpoint for the price texts bound through BR ids. For students with a code, init
 * restores the unchecked classes from CacheStore and onStop writes them back, so both rely on
 * cartCheckKey and its comma-joined format.
 */
package com.talmedor.vm.order

import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lib.core.util.CacheStore
import app.page.list.ItemAdapter
import app.dialog.ToolbarViewModel
import app.comment.net.HttpCacheRequest
import app.course.RemovableClassItem
import app.course.SelectableClassItem
import app.order.cart.CartSelectHandler
import app.order.cart.DeleteCourseDialog
import app.order.cart.SchoolGroupItem
import app.main.request.DefaultCacheHandler
import app.session.UserSession
import app.base.RequestUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.order.CarDeleteActivity
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.order.OrderMoney
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class Cart(activity: BaseActivity, private val classDetails: ArrayList<ClassDetail>) : ToolbarViewModel(activity),
    DefaultLifecycleObserver {

    // Cache key under which the unchecked class codes of the current student are stored
    private var cartCheckKey: String? = null

    /**
     * Set only when prices are shown: true just when the returned discountMoney is above zero, and
     * reset to false when nothing is checked.
     */
    var hasDiscount = false
        private set

    /**
     * True when there is no session user or its student code is empty; fixed in init, it decides
     * both the grouped layout and whether check state is saved.
     */
    val isNewUser: Boolean

    /**
     * One item per entry of classDetails, in the same order; every count, check scan and saved
     * state works on this list.
     */
    @JvmField val cartItems = ArrayList<SelectableClassItem>()

    /**
     * Holds SchoolGroupItem rows for new users, otherwise the cart items themselves; refreshTotals
     * casts every entry to SchoolGroupItem when isNewUser is true, so the two kinds must not be
     * mixed.
     */
    val itemViewModels = ArrayList<ItemAdapter.AdapterItem>()

    /**
     * refreshTotals assigns this from RequestUtils.isCheckAll on each pass, and the setter
     * publishes it as BR.checkAll.
     */
    var allChecked: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.checkAll)
        }

    var originalPriceText: String = "原价：¥0.00"

    var discountText: String = "¥0.00"

    var receiptsText: String = "0.00"

    var itemCount: Int

    /**
     * Given to every cart item; opens a DeleteCourseDialog for the passed class codes on the
     * activity's fragment manager.
     */
    private val classCodesCallback: (Array<String>) -> Unit = { classCodes ->
        val dialog = DeleteCourseDialog(this, classCodes)
        AppUtils.bindingDialog(dialog).show(activity.supportFragmentManager, "")
    }

    init {
        val studentCode = UserSession.instance.user?.studentCode
        val isNewUser = studentCode == null || studentCode.isEmpty()
        this.isNewUser = isNewUser
        // itemViewModels is still empty at this point, so this is 0 until refreshTotals at the end
        // of init replaces it with the checked count.
        itemCount = itemViewModels.size
        titleText = "购物车"
        // The edit action is offered only when the cart holds at least one class.
        if (classDetails.isNotEmpty()) {
            rightText = "编辑"
        }

        for (detail in classDetails) {
            val removableClassItem = RemovableClassItem(
                detail,
                this.activity!!,
                classCodesCallback,
                CartSelectHandler(this)
            )
            cartItems.add(removableClassItem)
        }

        if (isNewUser) {

            // Group the cart items by school
            val map = HashMap<String, ArrayList<SelectableClassItem>>()
            for (item in cartItems) {
                // A null school code falls under the empty key, so all such items form one group;
                // group order then follows HashMap iteration rather than cart order.
                val schoolCode = item.classDetail.schoolCode ?: ""
                if (!map.containsKey(schoolCode)) {
                    map[schoolCode] = ArrayList()
                }
                map[schoolCode]!!.add(item)
            }

            for (list in map.values) {
                // The group callback: when not all are selected, it refuses with a toast if any
                // checked item in the cart has a different school code; otherwise it selects
                // everything and warns if RequestUtils.haveRenew reports an unsold class. When all
                // are selected it deselects them. Totals are refreshed in every case.
                itemViewModels.add(SchoolGroupItem(activity, list) {
                    if (!allSelected) {
                        val hasOtherSchoolItem = cartItems.any {
                            RequestUtils.haveCheck(it) && it.classDetail.schoolCode != schoolCode
                        }
                        if (hasOtherSchoolItem) {
                            ToastUtils.showToast("目前暂不支持跨学校报名（勾选）哦！请分开勾选报名")
                        } else {
                            selectAll(true)
                            if (RequestUtils.haveRenew(classes)) {
                                ToastUtils.showToast("所选班级含未开售班级，暂不可购买")
                            }
                        }
                    } else {
                        selectAll(false)
                    }
                    refreshTotals()
                })
            }
        } else {
            itemViewModels.addAll(cartItems)
        }

        if (!isNewUser) {
            val user = UserSession.instance.user
            val key = "cart_check_disable" + user?.studentCode
            cartCheckKey = key
            // Reads back the list onStop wrote; empty segments are dropped, so an empty cache
            // yields no codes and every selectable item starts checked. Example: cached "A1,B2"
            // leaves classes A1 and B2 unchecked and checks every other selectable one, per child
            // when the item has detail infos.
            var codes = CacheStore.get(key, "").split(",").filter { it.isNotEmpty() }
            cartItems.forEach { item ->
                if (item.hasDetailInfos) {
                    item.childItems.forEach { child ->
                        child.setChecked(child.selectable && !codes.contains(child.detail.classCode))
                    }
                } else {
                    item.setChecked(item.selectable && !codes.contains(item.classDetail.classCode))
                }
            }
        }
        // Runs once so the count, select-all flag and prices match the restored checks before the
        // first draw.
        refreshTotals()
    }

    /**
     * Opens the deletion screen with the full class list passed in, whatever is currently checked.
     */
    override fun onMessageClick(view: View?) {
        val activity = this.activity!!
        val intent = Intent(activity, CarDeleteActivity::class.java)
        intent.putExtra("list", classDetails)
        activity.startActivity(intent)
    }

    fun refreshTotals() {
        // The result is read as a pair: the checked count, then a triple of school code, class
        // codes and video codes of the checked items.
        val checkPair = RequestUtils.getCheckTriple(cartItems)
        itemCount = checkPair.first
        notifyPropertyChanged(BR.selectNum)
        val checkTriple = checkPair.second
        val schoolCode = checkTriple.first
        val classCodes = checkTriple.second
        val videoCodes = checkTriple.third

        val checkAll = RequestUtils.isCheckAll(cartItems)
        allChecked = checkAll
        // Each group row re-reads its selection after the item checks have changed.
        if (isNewUser) {
            itemViewModels.forEach {
                (it as SchoolGroupItem).refreshSelected()
            }
        }

        // With no checked class the texts are reset locally and no request is sent.
        if (classCodes.isEmpty()) {
            originalPriceText = "原价：¥0.00"
            notifyPropertyChanged(BR.originalPrice)
            discountText = "￥0.00"
            notifyPropertyChanged(BR.discountPrice)
            hasDiscount = false
            notifyPropertyChanged(BR.showDiscount)
            receiptsText = "0.00"
            notifyPropertyChanged(BR.price)
        } else {
            val codes = classCodes.toTypedArray()
            val videoCodeArr = videoCodes.toTypedArray()

            // Null amounts are shown as 0.00, and each text is followed by its BR notification.
            // Example: totalMoney 120.5 and discountMoney 20 give 120.50 and 20.00 with
            // hasDiscount true.
            val callback: (OrderMoney) -> Unit = { bean ->
                originalPriceText = String.format("原价：¥%.2f", bean.totalMoney ?: 0f)
                notifyPropertyChanged(BR.originalPrice)

                val discountMoney = bean.discountMoney ?: 0f
                discountText = String.format("￥%.2f", discountMoney)
                notifyPropertyChanged(BR.discountPrice)
                hasDiscount = discountMoney > 0f
                notifyPropertyChanged(BR.showDiscount)

                receiptsText = String.format("%.2f", bean.receiptsMoney ?: 0f)
                notifyPropertyChanged(BR.price)
            }

            val builder = HttpCacheRequest("/px-orderi/order/getTotalMoney")
            val params = HashMap<String, Any?>()
            // Codes are sent comma-joined; videoCodes is added only when at least one checked
            // video code exists.
            params["classCodes"] = codes.joinToString(",")
            val joinToString = videoCodeArr.joinToString(",")
            if (joinToString.isNotEmpty()) {
                params["videoCodes"] = joinToString
            }
            params["schoolCode"] = schoolCode
            val user = UserSession.instance.user
            // studentCode is sent only when a user is signed in.
            user?.let {
                params["studentCode"] = it.studentCode
            }
            builder.join(null)
            builder.body = null
            builder.setParams(params)
            builder.interceptor = DefaultCacheHandler(null)
            builder.execute(callback)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only students with a code get a key in init, so new users skip saving.
        if (cartCheckKey.isNullOrEmpty()) {
            return
        }
        // Remember the unchecked class codes for the next visit
        val codes = mutableListOf<String>()
        cartItems.forEach { item ->
            if (item.hasDetailInfos) {
                item.childItems.forEach { child ->
                    if (!child.isChecked()) {
                        child.detail.classCode?.let { codes.add(it) }
                    }
                }
            } else {
                if (!item.isChecked()) {
                    item.classDetail.classCode?.let { codes.add(it) }
                }
            }
        }
        // Replaces the stored list each time, so an item checked again drops out of it on the next
        // stop.
        CacheStore.put(cartCheckKey!!, codes.joinToString(","))
    }
}
