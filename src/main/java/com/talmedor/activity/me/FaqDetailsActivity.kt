/*
 * Shows one FAQ entry. The FAQModel.ResultBean comes from saved state or the "bean" intent extra
 * and is wrapped in a FaqDialog bound to the layout. It is written back in onSaveInstanceState so
 * the page survives recreation.
 */
package com.talmedor.activity.me

import android.os.Bundle
import app.ui.binding.BaseQuestionBinding
import app.coupon.choose.FaqDialog
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.FAQModel
import app.util.AppUtils

class FaqDetailsActivity : BaseActivity() {
    private var bean: FAQModel.ResultBean? = null

    companion object;

    lateinit var binding: BaseQuestionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            bean = savedInstanceState.getSerializable("bean") as FAQModel.ResultBean?
        } else {
            // With no extras, bean stays null here.
            intent?.extras?.let {
                bean = it.getSerializable("bean") as FAQModel.ResultBean?
            }
        }

        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_faq_details) as BaseQuestionBinding
        // bean!! throws if neither saved state nor the intent held a "bean" entry; there is no
        // finish on null as in EditAddressActivity.
        binding.setItem(FaqDialog(this, bean!!))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("bean", bean)
        super.onSaveInstanceState(outState)
    }
}
