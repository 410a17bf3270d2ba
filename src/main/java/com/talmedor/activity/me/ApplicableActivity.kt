/*
 * Lists the classes that a coupon set applies to. start asks for the class details of a coupon set
 * code and query type, taking the first page of up to 100 entries. It then opens this activity
 * with the type, the list and the showSelectClass flag as extras. onCreate reads those three
 * values from saved state or the intent, then binds a ClassSelectViewModel. onSaveInstanceState
 * writes them back under the same keys.
 */
package com.talmedor.activity.me

import android.content.Intent
import android.os.Bundle
import app.net.request.ResultListener
import app.comment.net.HttpCacheRequest
import app.ui.binding.ModelBinding
import app.coupon.choose.ClassSelectViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import app.util.AppUtils

class ApplicableActivity : BaseActivity() {
    private var type: Int? = null
    private var data: ArrayList<ClassDetail>? = null
    private var showSelectClass: Boolean? = null

    companion object {
        fun start(activity: BaseActivity, type: Int, couponSetCode: String, showSelectClass: Boolean) {
            // All params are strings, so type goes through toString; pageSize "100" with pageNum
            // "1" means at most the first 100 classes are requested.
            val map = hashMapOf("couponSetCode" to couponSetCode,
                    "queryType" to type.toString(),
                    "pageSize" to "100",
                    "pageNum" to "1")
            val req = HttpCacheRequest("/newcoupon/openapi/coupon/manage/queryClassDetailList")
            req.join(activity)
            // Code 200 opens the page with an empty list
            req.interceptor = { code: Int, _: String ->
                val handled = code == 200
                if (handled) {
                    // Builds the same three extras as onResult, but with a fresh empty list in
                    // place of response data; the interceptor returns false for any code other
                    // than 200.
                    val intent = Intent(activity, ApplicableActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("data", ArrayList<ClassDetail>())
                    intent.putExtra("showSelectClass", showSelectClass)
                    activity.startActivity(intent)
                }
                handled
            }
            req.body = null
            req.setParams(map)
            req.executeWithListener(object : ResultListener<ArrayList<ClassDetail>>() {
                // On a parsed result, a new ApplicableActivity is started from the calling
                // activity with the returned list.
                override fun onResult(list: ArrayList<ClassDetail>) {
                    val intent = Intent(activity, ApplicableActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("data", list)
                    intent.putExtra("showSelectClass", showSelectClass)
                    activity.startActivity(intent)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        if (null != savedInstanceState) {
            // getSerializable gives null for a missing key, so each field stays nullable after the
            // casts.
            type = savedInstanceState.getSerializable("type") as Int?
            data = savedInstanceState.getSerializable("data") as ArrayList<ClassDetail>?
            showSelectClass = savedInstanceState.getSerializable("showSelectClass") as Boolean?
        } else {
            // With no extras at all, all three fields stay null.
            intent?.extras?.also {
                type = it.getSerializable("type") as Int?
                data = it.getSerializable("data") as ArrayList<ClassDetail>?
                showSelectClass = it.getSerializable("showSelectClass") as Boolean?
            }
        }

        // The fields are filled before super.onCreate and before the ClassSelectViewModel is built
        // with this activity.
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_applicable) as ModelBinding
        binding.setModel(ClassSelectViewModel(this))
    }

    /**
     * Assigned in onCreate; reading it any earlier throws because it is lateinit.
     */
    lateinit var binding: ModelBinding

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("type", type)
        outState.putSerializable("data", data)
        outState.putSerializable("showSelectClass", showSelectClass)
        super.onSaveInstanceState(outState)
    }
}
