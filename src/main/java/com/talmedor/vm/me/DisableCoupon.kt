/*
 * Backs a list screen of coupons. onCreate sends one request for the signed-in student's coupons
 * with queryType 1. Each returned coupon is wrapped as a CouponItem2 and appended to coupons,
 * which the adapter renders. Nothing clears the list before appending, so running onCreate again
 * on the same instance would add the results a second time. Error codes are handled by the
 * interceptor, not by the result listener.
 */
package com.talmedor.vm.me

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import app.page.list.ItemAdapter
import app.net.request.ResultListener
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.coupon.vm.CouponItem2
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Coupon
import com.talmedor.comment.activity.ListActivity
import com.selrevan.mylibrary.ToastUtils

/**
 * 我的优惠券 - 已失效
 */
class DisableCoupon(activity: BaseActivity) : ListActivity.ListViewModel(activity) {
    /**
     * Rows appended here only appear after adapter.notifyDataSetChanged is called.
     */
    val coupons = arrayListOf<CouponItem2>()
    // region Property
    override val placeholder: String get() = "暂无已失效优惠券"
    override val icon: Drawable = ToastUtils.getDrawable(R.drawable.ic_empty_curriculum)
    override val titleBar: ToolbarViewModel = ToolbarViewModel(activity).apply {
        titleText = "已失效优惠券"
    }
    val adapter = ItemAdapter(coupons)
    override val contentAdapter: ItemAdapter? get() = adapter
    // endregion

    // Loads the expired coupons of the current student
    override fun onCreate(owner: LifecycleOwner) {
        // studentCode is added only when a user is signed in; without one, the request carries
        // queryType alone.
        val params = hashMapOf<String, String?>("queryType" to 1.toString())
        UserSession.instance.user?.also {
            params["studentCode"] = it.studentCode
        }
        val request = HttpCacheRequest("/newcoupon/openapi/coupon/manage/queryCouponListByCon")
        request.join(activity)
        request.body = null
        request.setParams(params)
        // For any code other than 401 this refreshes the adapter and returns true; for 401 it
        // returns false.
        request.interceptor = { code, message ->
            if (code != 401) {
                arrayListOf<Coupon>().forEach {
                    coupons.add(CouponItem2(activity, it, -1))
                }
                adapter.notifyDataSetChanged()
                true
            } else {
                false
            }
        }
        request.executeWithListener(object : ResultListener<ArrayList<Coupon>>() {
            override fun onResult(data: ArrayList<Coupon>) {
                data.forEach {
                    coupons.add(CouponItem2(activity, it, -1))
                }
                adapter.notifyDataSetChanged()
            }
        })
    }
}
