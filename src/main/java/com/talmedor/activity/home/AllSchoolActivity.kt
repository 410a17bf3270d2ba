/*
 * Shows a list of School objects on an AMap map. The list comes from the saved state or the launch
 * extras, feeds an AllSchool view model bound to the layout, and becomes one marker per school.
 * The view model's callback moves the camera through zoomToBounds, which reaches the private map
 * field of the activity it is given. The MapView's onCreate, onSaveInstanceState and onDestroy are
 * forwarded by hand from the activity's own callbacks.
 */
package com.talmedor.activity.home

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.app.student.R
import com.talmedor.bean.School
import com.talmedor.vm.AllSchool
import app.school.MarkerClickListener
import app.school.LocateCallback
import app.dial.MapNavigator
import app.ui.binding.SchoolMapBinding

class AllSchoolActivity : PermissionsActivity() {
    lateinit var binding: SchoolMapBinding
    private lateinit var map: MapView
    var schools: ArrayList<School>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the intent, so after recreation the list written in
        // onSaveInstanceState is used. It is read before super.onCreate and stays null when
        // neither bundle holds it.
        if (savedInstanceState != null) {
            schools = savedInstanceState.getSerializable("schools") as ArrayList<School>?
        } else if (intent.extras != null) {
            schools = intent.extras!!.getSerializable("schools") as ArrayList<School>?
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_allschool)
        // A null list reaches the view model as an empty one, while the marker loop below simply
        // adds nothing.
        binding.setSchool(AllSchool(this, ((schools) ?: ArrayList<School>())) {
            zoomToBounds(this, it.latLng)
        })
        lifecycle.addObserver(binding.school!!)
        map = binding.mapView
        map.map.run {
            uiSettings.run {
                isZoomControlsEnabled = false
                setLogoBottomMargin(-100)
            }
            setOnMarkerClickListener(MarkerClickListener(this@AllSchoolActivity))
        }
        // The MapView gets the same bundle that its own state was written into at the end of
        // onSaveInstanceState.
        map.onCreate(savedInstanceState)
        MapNavigator.LocationProvider.locate(LocateCallback(this))
        map.map.run {
            isMyLocationEnabled = true
            myLocationStyle = MyLocationStyle().run {
                myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start))
                myLocationType(0)
                strokeColor(Color.TRANSPARENT)
                radiusFillColor(Color.TRANSPARENT)
            }
            schools?.forEach { school ->
                val marker = addMarker(
                    MarkerOptions().position(school.latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school))
                )
                // Each marker carries its School as its object, so the marker that reaches the
                // click listener set above also holds its school.
                marker.`object` = school
            }
        }
    }

    override fun onDestroy() {
        map.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("schools", schools)
        super.onSaveInstanceState(outState)
        map.onSaveInstanceState(outState)
    }

    companion object {
        fun zoomToBounds(activity: AllSchoolActivity, vararg lngs: LatLng) {
            try {
                val bounds = LatLngBounds.builder().apply {
                    lngs.forEach { latLng ->
                        include(latLng)
                    }
                }.build()
                // Padding is 100 pixels around the bounds. With the single point the view model
                // callback passes, the bounds shrink to that point. Any throw from building the
                // bounds or animating is caught and only printed.
                activity.map.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }
}
