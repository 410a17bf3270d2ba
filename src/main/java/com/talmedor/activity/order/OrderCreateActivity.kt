/*
 * Order-confirmation screen backed by an OrderCreate view model, which is set on the binding and
 * registered as a lifecycle observer. The ClassDetail list is restored from saved state or the
 * "list" extra and saved back under the same key. Results from the coupon, text-edit and account
 * screens are matched by request codes from ActivityNavigator. Their values are copied into the
 * view model: coupon count, amount and codes, or the student name.
 */
package com.talmedor.activity.order

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.dialog.ActivityNavigator
import app.ui.binding.OrderCreateBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.EditTextActivity
import com.talmedor.activity.me.CouponActivity
import com.talmedor.activity.me.MyAccountActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import com.talmedor.comment.bean.Student
import com.talmedor.vm.order.OrderCreate
import java.util.ArrayList
import com.talmedor.app.student.BR

class OrderCreateActivity : BaseActivity() {

    lateinit var binding: OrderCreateBinding

    var list: ArrayList<ClassDetail>? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("list", list)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            list = savedInstanceState.getSerializable("list") as ArrayList<ClassDetail>?
        } else {
            val extras = intent.extras
            if (extras != null) {
                list = extras.getSerializable("list") as ArrayList<ClassDetail>?
            }
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_create)
        val orderCreate = OrderCreate(this)
        binding.setOrderCreate(orderCreate)
        lifecycle.addObserver(orderCreate)
        // Strikes through the original price. The assignment replaces all paint flags, so
        // anti-aliasing is set again here.
        binding.root.findViewById<TextView>(R.id.tvOriginalPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the view model keeps its previous values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityNavigator.getRequestCode(CouponActivity::class.java)) {
                val orderCreate = binding.orderCreate
                if (orderCreate != null) {
                    // Missing extras fall back to 0. For example, a null data intent gives
                    // couponCount 0 and couponMoney 0.
                    orderCreate.couponCount = data?.getIntExtra("couponUsableSize", 0) ?: 0
                    orderCreate.couponMoney = data?.getIntExtra("useCouponMoney", 0) ?: 0
                    val codes = data?.getStringArrayListExtra("useCouponCodes")
                    // Codes are cleared before adding, so a result with null or empty codes
                    // removes every previously chosen coupon instead of keeping them.
                    orderCreate.couponCodes.clear()
                    if (codes != null && codes.isNotEmpty()) {
                        orderCreate.couponCodes.addAll(codes)
                    }
                }
            } else if (requestCode == ActivityNavigator.getRequestCode(EditTextActivity::class.java)) {
                val content = data?.getStringExtra("content") ?: ""
                val orderCreate = binding.orderCreate
                if (orderCreate != null) {
                    orderCreate.studentName = content
                    // The name is assigned directly, so the binding is told to refresh
                    // studentName. An absent content extra sets the name to an empty string.
                    orderCreate.notifyPropertyChanged(BR.studentName)
                }
            } else if (requestCode == ActivityNavigator.getRequestCode(MyAccountActivity::class.java)) {
                // A missing or non-Student extra leaves the name unchanged. A Student with a null
                // name sets it to an empty string.
                val student = data?.getSerializableExtra("Student") as? Student
                if (student != null) {
                    val orderCreate = binding.orderCreate
                    if (orderCreate != null) {
                        orderCreate.studentName = student.studentName.orEmpty()
                        orderCreate.notifyPropertyChanged(BR.studentName)
                    }
                }
            }
        }
    }

    companion object {

    }
}
