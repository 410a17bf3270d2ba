/*
 * Shows the guide map for one School. startNavigation launches it with the school in the extras,
 * and onCreate takes it back from the saved state or those extras. With a school, the MapView is
 * started and given an info window adapter, and a GuideMap built on the map and school is bound
 * and observes the lifecycle. Pager changes go to a CounterViewModel, whose countFirst value is
 * watched by a CountObserver.
 */
package com.talmedor.activity.home

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R
import com.talmedor.bean.School
import com.talmedor.vm.GuideMap
import app.school.CountObserver
import app.school.MapInfoWindowAdapter
import app.school.PageChangeListener
import app.session.CounterViewModel
import app.common.util.ViewModelUtils
import app.ui.binding.GuideMapBinding

class GuideMapsActivity : BaseActivity() {
    lateinit var binding: GuideMapBinding
    var school: School? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            school = savedInstanceState.getSerializable("school") as School?
        } else if (intent.extras != null) {
            school = intent.extras!!.getSerializable("school") as School?
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guidemap)
        // Without a school the activity finishes right after the layout is set, before the MapView
        // or any listener is set up.
        if (school == null) {
            finish()
            return
        }
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.map.run {
            uiSettings.run {
                isZoomControlsEnabled = false
                setLogoBottomMargin(-100)
            }
        }
        binding.radioSecond.isChecked = true
        binding.mapView.map.setInfoWindowAdapter(
            MapInfoWindowAdapter(
                this
            )
        )
        // This one CounterViewModel instance is both handed to the page listener and observed
        // below, which links pager changes to CountObserver.
        val counterViewModel = ViewModelUtils.getViewModel(this, CounterViewModel::class.java)
        binding.pager.addOnPageChangeListener(
            PageChangeListener(
                this,
                counterViewModel
            )
        )
        counterViewModel.countFirst.observe(
            this,
            CountObserver(this)
        )
        val guideMap = GuideMap(this, binding.mapView.map, school!!)
        binding.setGuideMap(guideMap)
        lifecycle.addObserver(guideMap)
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("school", school)
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    companion object {
        fun startNavigation(activity: BaseActivity, school: School) {
            // Both coordinates must be non-null. Otherwise a toast is shown and nothing is
            // launched, so this path only starts the screen for a school with a position.
            if (school.latitude == null || school.longitude == null) {
                ToastUtils.showToast("位置信息不全，无法使用导航！")
                return
            }
            val intent = Intent(
                activity,
                GuideMapsActivity::class.java
            )
            intent.putExtra("school", school)
            activity.startActivity(intent)
        }
    }
}
