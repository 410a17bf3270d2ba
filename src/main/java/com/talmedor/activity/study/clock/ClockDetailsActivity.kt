/*
 * Shows one check-in record. A ClockList.ResultBean arrives under "bean" in the intent extras, or
 * in the saved bundle after recreation. It is passed together with the binding to ClockDetails,
 * which becomes the layout's clock variable.
 */
package com.talmedor.activity.study.clock

import android.os.Bundle
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.ClockList
import com.talmedor.vm.clock.ClockDetails
import app.ui.binding.ClockDetailsBinding
import app.util.AppUtils

class ClockDetailsActivity : BaseActivity() {

    lateinit var binding: ClockDetailsBinding
    var bean: ClockList.ResultBean? = null
    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            bean = savedInstanceState.getSerializable("bean") as ClockList.ResultBean?
        } else {
            val b = intent.extras
            if (b != null) {
                bean = b.getSerializable("bean") as ClockList.ResultBean?

            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_clcok_details)
        // bean!! throws if the screen is opened without a "bean" extra.
        val clockDetails = ClockDetails(bean!!,binding,this)
        binding.setClock(clockDetails)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("bean", bean)
        super.onSaveInstanceState(outState)
    }
}
