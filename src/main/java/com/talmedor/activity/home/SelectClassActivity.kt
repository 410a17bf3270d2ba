/*
 * Opens the class-selection screen for a city and re-runs the class search when a result comes
 * back. startForCurrentCity takes the city code from the session's address and passes it on
 * through startWithCityCode as the "cityCode" extra. When no city is set, it shows a dialog
 * instead. onCreate binds a SelectClass model that also observes this activity's lifecycle. A
 * result for request code 1 clears the grade, school, area and subject filters and queries classes
 * by the returned name.
 */
package com.talmedor.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base.RequestUtils
import app.ui.binding.SelectClassBinding
import app.session.UserSession
import app.home.select.ClassListHandler
import app.school.DialogConfirmListener
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.vm.home.SelectClass
import app.util.AppUtils
import com.talmedor.app.student.BR

class SelectClassActivity : BaseActivity() {
    /**
     * Restored from saved state first, else from the launch intent, and written back in
     * onSaveInstanceState.
     */
    private var cityCode: String? = null

    companion object {
        fun startWithCityCode(activity: BaseActivity, cityCode: String) {
            val intent = Intent(activity, SelectClassActivity::class.java)
            intent.putExtra("cityCode", cityCode)
            activity.startActivity(intent)
        }

        fun startForCurrentCity(activity: BaseActivity) {
            val userSession = UserSession.instance
            val code = userSession.address?.code
            if (code == null) {
                // With no city code there is nothing to query, so the user gets a dialog whose
                // secondary button is wired to a DialogConfirmListener for this activity.
                AppUtils.bindingDialog {
                    message = "请先选择报名城市哦~"
                    setPrimaryButton()
                    secondaryText = "选城市"
                    secondaryListener = DialogConfirmListener(activity)
                    notifyPropertyChanged(BR.positive)
                }.show(activity)
            } else {
                startWithCityCode(activity, code)
            }
        }
    }

    lateinit var binding: SelectClassBinding
    private var selectClass: SelectClass? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        cityCode = if (null != savedInstanceState) savedInstanceState.getString("cityCode") else intent?.extras?.getString("cityCode")
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_selectclass) as SelectClassBinding
        selectClass = SelectClass(this).also {
            binding.setSelectClass(it)
            // Adding it as an observer lets SelectClass receive this activity's lifecycle events.
            lifecycle.addObserver(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("cityCode", cityCode)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK and a non-null data intent starts a new search; every
        // other result is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            val select = binding.mSelectClass ?: return
            // A missing "data" extra becomes an empty name rather than null.
            val name = data.getStringExtra("data") ?: ""
            // The four filters and the selection are cleared so the model matches the search
            // below, which passes null for those filters and filters by name.
            select.grade = null
            select.school = null
            select.area = null
            select.subject = null
            select.resetSelection()
            // Uses the model's city code, not the activity field; the !! throws if the model never
            // got one.
            val cityCode = select.cityCode!!
            RequestUtils.queryClassList(select, cityCode, null, null, null, null, name, 0, 0,
                    ClassListHandler(select), 0xde)
        }
    }
}
