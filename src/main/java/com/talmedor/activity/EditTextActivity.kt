/*
 * Hosts an edit screen bound to a CouponBinder built from a CouponInitInfo, which is restored from
 * saved state or intent extras. If neither has one, a default instance is used. start launches the
 * screen for a result, using the request code that ActivityNavigator gives this class, so the
 * caller can match the reply in onActivityResult.
 */
package com.talmedor.activity

import android.content.Intent
import android.os.Bundle
import app.dialog.ActivityNavigator
import app.ui.binding.EditTextBinding
import app.course.CouponBinder
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.util.AppUtils

class EditTextActivity : BaseActivity() {

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("initInfo", initInfo)
        super.onSaveInstanceState(outState)
    }

    var initInfo: CouponBinder.CouponInitInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Saved state wins; the extras are read only on first creation, when there is no saved
            // bundle.
            initInfo = it.getSerializable("initInfo") as CouponBinder.CouponInitInfo?
        } ?: intent.extras?.let {
            initInfo = it.getSerializable("initInfo") as CouponBinder.CouponInitInfo?
        }
        super.onCreate(savedInstanceState)
        val binding = AppUtils.bindContentView(this, R.layout.activity_edit_text) as EditTextBinding
        binding.setModel(
            CouponBinder(
                this,
                initInfo ?: CouponBinder.CouponInitInfo()
            )
        )
    }

    companion object {
        fun start(activity: BaseActivity, init: CouponBinder.CouponInitInfo) {
            val intent = Intent(activity, EditTextActivity::class.java)
            intent.putExtra("initInfo", init)
            // The result returns to the given activity under the request code that
            // ActivityNavigator derives from EditTextActivity's class.
            activity.startActivityForResult(
                intent,
                ActivityNavigator.getRequestCode(EditTextActivity::class.java)
            )
        }
    }
}
