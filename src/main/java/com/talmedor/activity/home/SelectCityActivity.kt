/*
 * Lets a user with no student code pick a city. openCitySelect fetches the province list over
 * HTTP, puts it in the "list" extra and starts this activity for a result. onCreate then hands
 * that list to a CityPicker bound to the layout. The list is written back into the saved state, so
 * a recreated activity rebuilds the same picker. With no list, the activity finishes at once.
 */
package com.talmedor.activity.home

import android.content.Intent
import android.os.Bundle
import app.dialog.ActivityNavigator
import app.comment.net.HttpCacheRequest
import app.ui.binding.StateBinding2
import app.session.UserSession
import app.home.select.CityPicker
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.ProvinceCity
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils

class SelectCityActivity : BaseActivity() {
    companion object {
        fun openCitySelect(activity: BaseActivity) {
            val userSession = UserSession.instance
            val user = userSession.user
            val studentCode = user?.studentCode
            // Only users without a student code may switch city; anyone who has one gets a toast
            // instead.
            if (studentCode.isNullOrEmpty()) {
                HttpCacheRequest("/studentApp/openapi/client/base/baseCtrl/queryProvinceCity").apply {
                    join(activity)
                }.execute<ProvinceCity>() {
                    val list = it.provinceList
                    // A null or empty province list is treated as a busy server, so the picker is
                    // never opened without data.
                    if (list.isNullOrEmpty()) {
                        ToastUtils.showToast("服务器繁忙")
                        return@execute
                    }
                    val intent = Intent(activity, SelectCityActivity::class.java)
                    intent.putExtra("list", list)
                    // The request code is taken from ActivityNavigator for this class, so the
                    // caller can match it in onActivityResult.
                    val requestCode = ActivityNavigator.getRequestCode(SelectCityActivity::class.java)
                    activity.startActivityForResult(intent, requestCode)
                }
            } else {
                ToastUtils.showToast("老用户不允许切换城市！")
            }
        }
    }

    private var list: ArrayList<ProvinceCity.Province>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the launch intent, so a recreated activity keeps the list it was
        // first given; the list is read before super.onCreate.
        list = if (null != savedInstanceState) savedInstanceState.getSerializable("list") as java.util.ArrayList<com.talmedor.bean.ProvinceCity.Province>? else intent?.extras?.getSerializable("list") as java.util.ArrayList<com.talmedor.bean.ProvinceCity.Province>?
        super.onCreate(savedInstanceState)
        // Without a list there is nothing to pick from, so the activity closes before any layout
        // is inflated.
        if (list == null) {
            finish()
            return
        }
        val view = AppUtils.bindContentView(this, R.layout.activity_select_city) as StateBinding2
        view.setState(CityPicker(this, list!!))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("list", list)
        super.onSaveInstanceState(outState)
    }
}
