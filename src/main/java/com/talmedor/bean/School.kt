/*
 * Serializable campus record whose latitude and longitude feed the map point types and a
 * straight-line distance from the session location.
 */
package com.talmedor.bean

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import app.session.UserSession
import java.io.Serializable

/**
 * 校区信息
 */
class School : Serializable {
    var areaCode: String? = null
    var areaName: String? = null
    var areaAddress: String? = null
    var areaPhone: String? = null
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0

    val distance: Float?
        get() {
            // Distance is null until the session holds a location.
            val location = UserSession.location ?: return null
            return AMapUtils.calculateLineDistance(location, latLng)
        }

    /**
     * Null coordinates fall back to 0.0.
     */
    val latLng: LatLng get() = LatLng(latitude?: 0.0, longitude?: 0.0)
    val latLonPoint: LatLonPoint get() = LatLonPoint(latitude?: 0.0, longitude?: 0.0)
}
