/*
 * Plans routes from the device's current location to the school with the AMap route search
 * service, for transit, walking and driving, and draws one of them on the map. onCreate installs a
 * single listener on routeSearch, shows a loading dialog, asks for a location fix and then issues
 * three queries through planRoute. Each search callback stops loading, stores a formatted duration
 * and notifies bound properties. routeMode is shared state: planRoute sets it before each query,
 * and each callback compares it on arrival to decide whether to clear and redraw the map. Transit
 * results become BusPathItem entries whose click handlers draw one path; a counter view model
 * receives the item count and supplies the index to click.
 */
package com.talmedor.vm

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dialog.ToolbarViewModel
import app.dial.MapNavigator
import app.core.route.DrivingBus
import app.core.route.DrivingRouteOverlay
import app.core.route.RouteUtils
import app.core.route.WalkRouteOverlay
import app.coupon.vm.BusPathItem
import app.map.AMapUtil
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.School
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class GuideMap(activity: BaseActivity, var aMap: AMap, val school: School) : ToolbarViewModel(activity), DefaultLifecycleObserver {
    /**
     * planRoute maps the selected button id onto one of these values, and each search callback
     * compares routeMode with its own value to decide whether it may clear the map and draw.
     */
    enum class RouteMode(var code: Int, var label: String) {
        DRIVING_ROUTE(2, "driving"), WALKING_ROUTE(3, "walking"), MASS_TRANSIT_ROUTE(1, "transit")
    }

    /**
     * Set true just before the first transit item is auto-clicked and false in stopLoading; each
     * change is followed by a showBusList notification.
     */
    var loading = false
    /**
     * Cleared through clearBusy, which also notifies showAlert.
     */
    var busy = false
    /**
     * The three durations stay null until the matching search succeeds; each is the
     * AMapUtil.formatDuration text of a path's duration, and each is followed by its own property
     * notification (carTime, busTime, walkTime).
     */
    var driveDuration: String? = null//驾车路线时间
    var transitDuration: String? = null//公交路线时间
    var walkDuration: String? = null//步行路线时间
    /**
     * Null until a location fix succeeds; the planRoute calls in onCreate run only after it is
     * set, so their FromAndTo gets this point as origin.
     */
    var currentLocation: LatLonPoint? = null
    /**
     * Lazy, so the CounterViewModel is fetched on first .value, which is the countSecond observe
     * call in onCreate.
     */
    val viewModel = lazy(ViewModelInitializer(activity))
    /**
     * Rebuilt on every non-empty transit result in the order of result.paths, so index i always
     * clicks path i of the latest result.
     */
    val routeItems = ArrayList<BusPathItem>()
    var ready = true
    /**
     * One instance serves all three query types; its single listener is installed in onCreate
     * before that method issues any query.
     */
    val routeSearch = RouteSearch(activity)
    /**
     * Overwritten by every planRoute call; callbacks read it when their result arrives, not when
     * the query was sent.
     */
    var routeMode = RouteMode.DRIVING_ROUTE

    override fun onCreate(owner: LifecycleOwner) {
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {
                // Every callback stops loading first, so the dialog shown in onCreate is dismissed
                // by whichever of the three results arrives first.
                stopLoading(this@GuideMap)
                // The map is cleared only when transit is the current mode; otherwise the result
                // still fills routeItems and the duration without touching the map.
                if (routeMode == RouteMode.MASS_TRANSIT_ROUTE) aMap.clear()
                if (rCode == 1000) {
                    if (result != null && result.paths != null) {
                        // A non-null but empty path list matches neither branch, so it ends with
                        // no toast and no list update.
                        if (result.paths.size > 0) {
                            // Cleared so the list and the countFirst value reflect only this
                            // result.
                            routeItems.clear()
                            result.paths.forEach {
                                // Each item keeps its path and a click handler that clears the map
                                // and draws that one path, replacing whatever was drawn before.
                                routeItems.add(BusPathItem(it) { path: BusPath ->
                                    aMap.clear()
                                    val busModel = DrivingBus(activity, aMap, path, result.startPos, result.targetPos)
                                    busModel.isShowWalkDetail(false)
                                    busModel.startDrawing()
                                    // Any exception while drawing segments is only printed;
                                    // finishDrawing and the duration update below still run.
                                    try {
                                        val busPathSegmentList = busModel.busPath.steps
                                        // For segment i, connectors to segment i+1 are drawn first
                                        // (only when i is not the last), then the segment's own
                                        // walk, bus, railway and taxi parts. Example with
                                        // [walk+bus, walk, railway]: i=0 draws walk end to bus
                                        // start and bus end to next walk start; i=1 matches no
                                        // connector case and adds its walk steps; i=2 draws the
                                        // railway and a walk line from its arrival stop to the
                                        // route end.
                                        for (i in busPathSegmentList.indices) {
                                            val busPathSegment = busPathSegmentList[i]
                                            if (i < busPathSegmentList.size - 1) {
                                                val nextBusPathSegment = busPathSegmentList[i + 1]
                                                //1.公交-步行衔接部分划线
                                                if (busPathSegment.walk != null && busPathSegment.busLine != null) {
                                                    // The walk end is the last point of the last walk
                                                    // step; a connector to the bus line start is drawn
                                                    // only when the two points differ.
                                                    val walkPoints = busPathSegment.walk.steps[busPathSegment.walk.steps.size - 1].polyline
                                                    val walkEnd = walkPoints[walkPoints.size - 1]
                                                    val busStart = busModel.getBusLineStartPoint(busPathSegment)
                                                    if (walkEnd != busStart) {
                                                        busModel.drawWalkConnection(walkEnd, busStart)
                                                    }
                                                }
                                                //2.公交-步行衔接部分划线
                                                if (busPathSegment.busLine != null && nextBusPathSegment.walk != null && nextBusPathSegment.walk.steps.size > 0) {
                                                    val busEnd = busModel.getBusLineEndPoint(busPathSegment)
                                                    val walkStart = busModel.getWalkStartPoint(nextBusPathSegment)
                                                    if (busEnd != walkStart) {
                                                        busModel.drawWalkConnection(busEnd, walkStart)
                                                    }
                                                }
                                                //3.公交-公交直接衔接
                                                if (busPathSegment.busLine != null && nextBusPathSegment.walk == null && nextBusPathSegment.busLine != null) {
                                                    val busEnd = RouteUtils.toLatLng(busModel.getBusLineEndPoint(busPathSegment))
                                                    val nextBusStart = RouteUtils.toLatLng(busModel.getBusLineStartPoint(nextBusPathSegment))
                                                    if (busEnd != nextBusStart) {
                                                        busModel.drawBusConnection(busEnd, nextBusStart)
                                                    }
                                                }
                                                //公交-地铁
                                                if (busPathSegment.busLine != null && nextBusPathSegment.railway != null) {
                                                    val busEnd = busModel.getBusLineEndPoint(busPathSegment)
                                                    val railwayStart = nextBusPathSegment.railway.departurestop
                                                    if (busEnd != railwayStart.location) {
                                                        busModel.drawWalkConnection(busEnd, railwayStart.location)
                                                    }
                                                }
                                                //地铁-步行
                                                if (nextBusPathSegment.walk != null && nextBusPathSegment.walk.steps.size > 0 && busPathSegment.railway != null) {
                                                    val railwayEnd = busPathSegment.railway.arrivalstop
                                                    val nextBusStart = busModel.getWalkStartPoint(nextBusPathSegment)
                                                    if (railwayEnd.location != nextBusStart) {
                                                        busModel.drawWalkConnection(railwayEnd.location, nextBusStart)
                                                    }
                                                }
                                                //地铁-地铁
                                                if (nextBusPathSegment.railway != null && busPathSegment.railway != null) {
                                                    val railwayEnd = busPathSegment.railway.arrivalstop
                                                    val nextStart = nextBusPathSegment.railway.departurestop
                                                    if (railwayEnd.location != nextStart.location) {
                                                        busModel.drawWalkConnection(railwayEnd.location, nextStart.location)
                                                    }
                                                }

                                                //地铁-taxi
                                                if (busPathSegment.railway != null && nextBusPathSegment.taxi != null) {

                                                    val railwayEnd = busPathSegment.railway.arrivalstop

                                                    val taxiStart = nextBusPathSegment.taxi.origin

                                                    if (railwayEnd.location != taxiStart) {

                                                        busModel.drawWalkConnection(railwayEnd.location, taxiStart)
                                                    }
                                                }
                                            }
                                            // A segment with walk steps adds them; a segment with
                                            // no walk steps and no bus, railway or taxi gets a
                                            // straight walk line from the overall start to the
                                            // overall end.
                                            if (busPathSegment.walk != null && busPathSegment.walk.steps.size > 0) {
                                                busModel.addWalkSteps(busPathSegment)
                                            } else if (busPathSegment.busLine == null && busPathSegment.railway == null && busPathSegment.taxi == null) {//步行
                                                busModel.drawWalkLine(busModel.startLatLng, busModel.endLatLng)
                                            }
                                            // The bus polyline is drawn 18 wide in the bus colour
                                            // only when it has points, while station markers are
                                            // added either way; on the last segment a walk line
                                            // runs from the bus end to the route end.
                                            if (busPathSegment.busLine != null) {
                                                val busLineItem = busPathSegment.busLine
                                                val busLatLngList = busLineItem.polyline
                                                if (busLatLngList.size >= 1) {
                                                    busModel.addPolyline(PolylineOptions().width(18f).color(busModel.getBusColor())
                                                            .addAll(RouteUtils.toLatLngList(busLatLngList)))
                                                }
                                                busModel.addBusStationMarkers(busLineItem)
                                                if (i == busPathSegmentList.size - 1) {
                                                    busModel.drawWalkLine(RouteUtils.toLatLng(busModel.getBusLineEndPoint(busPathSegment)), busModel.endLatLng)
                                                }
                                            }
                                            // On the last segment the railway is followed by a
                                            // walk line from its arrival stop to the route end.
                                            if (busPathSegment.railway != null) {
                                                busModel.drawRailwayLine(busPathSegment.railway)
                                                busModel.addRailwayMarkers(busPathSegment.railway)
                                                if (i == busPathSegmentList.size - 1) {
                                                    busModel.drawWalkLine(RouteUtils.toLatLng(busPathSegment.railway.arrivalstop.location), busModel.endLatLng)
                                                }
                                            }
                                            // A taxi segment is drawn as a straight two-point line
                                            // from origin to destination, in the bus colour.
                                            if (busPathSegment.taxi != null) {
                                                val taxiItem = busPathSegment.taxi
                                                busModel.addPolyline(PolylineOptions().width(18f)
                                                        .color(busModel.getBusColor()).add(RouteUtils.toLatLng(taxiItem
                                                                .origin)).add(RouteUtils.toLatLng(taxiItem.destination)))
                                                busModel.addTaxiMarkers(busPathSegment.taxi)
                                            }
                                        }
                                        // Endpoint markers are added once, after every segment has
                                        // been drawn.
                                        busModel.addEndpointMarkers()
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                    // Outside the try block, so it runs even when segment drawing
                                    // threw.
                                    busModel.finishDrawing()
                                    // Clicking an item replaces the shown transit time with that
                                    // path's duration.
                                    transitDuration = AMapUtil.formatDuration(path.duration.toInt())
                                    notifyPropertyChanged(BR.busTime)
                                })
                            }
                            // The first path is drawn automatically only in transit mode; loading
                            // is set true again after stopLoading cleared it at the start of this
                            // callback.
                            if (routeMode == RouteMode.MASS_TRANSIT_ROUTE) {
                                loading = true
                                notifyPropertyChanged(BR.showBusList)
                                routeItems[0].click(null)
                            }
                            // countFirst receives the number of paths; the countSecond observer in
                            // onCreate clicks the item at the index it supplies.
                            viewModel.value.countFirst.value = routeItems.size
                            notifyPropertyChanged(BR.busList)
                            // Until an item is clicked, the transit time shown is always that of
                            // the first path, whatever the current mode.
                            val path = result.paths[0]
                            transitDuration = AMapUtil.formatDuration(path.duration.toInt())
                            notifyPropertyChanged(BR.busTime)
                        } else if (result.paths == null) {
                            ToastUtils.showToast(R.string.no_result)
                        }
                    } else {
                        ToastUtils.showToast(R.string.no_result)
                    }
                } else {
                    // A result code other than 1000 is only logged; no toast is shown.
                    Log.w("fast", "公交导航错误：$rCode")
                }
            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
                stopLoading(this@GuideMap)
                // Only the driving mode clears the map here, so a drive result arriving in another
                // mode leaves the drawing untouched.
                if (routeMode == RouteMode.DRIVING_ROUTE) {
                    aMap.clear()// 清理地图上的所有覆盖物
                }
                if (rCode == 1000) {
                    if (result?.paths != null) {
                        if (result.paths.size > 0) {
                            // Only the first path is used; a null first path returns after loading
                            // was already stopped, without setting a duration.
                            val drivePath = result.paths[0] ?: return
                            if (routeMode == RouteMode.DRIVING_ROUTE) {
                                // The overlay is created and started, then its polyline is rebuilt
                                // by hand below instead of with its defaults.
                                val drivingRouteOverLay = DrivingRouteOverlay(activity, aMap, drivePath, result.startPos, result.targetPos, null)
                                drivingRouteOverLay.isShowWalkDetail(false)// 不显示步行详情
                                drivingRouteOverLay.showTraffic = true //显示实施交通
                                drivingRouteOverLay.startDrawing()
                                // Fresh options in the drive colour and routeWidth, so the point
                                // loop below starts from an empty polyline.
                                drivingRouteOverLay.polylineOptions = null
                                drivingRouteOverLay.polylineOptions = PolylineOptions().color(drivingRouteOverLay.getDriveColor()).width(drivingRouteOverLay.routeWidth)
                                try {
                                    // Drawing is skipped when the overlay has no map, a zero width
                                    // or no path; finishDrawing still runs afterwards.
                                    if (drivingRouteOverLay.aMap != null && drivingRouteOverLay.routeWidth != 0f && drivingRouteOverLay.drivePath != null) {
                                        drivingRouteOverLay.latLngs = ArrayList()
                                        drivingRouteOverLay.tmcs = ArrayList()
                                        // For each step, its TMCs are collected, a station marker
                                        // is placed at its first point, and all its points are
                                        // appended to both polylineOptions and latLngs; steps with
                                        // 3 and 4 points give 7 points and 2 markers.
                                        for (step in drivingRouteOverLay.drivePath.steps) {
                                            val latLng = step.polyline
                                            val tmc = step.getTMCs()
                                            drivingRouteOverLay.tmcs.addAll(tmc)
                                            drivingRouteOverLay.addDriveStationMarker(step, RouteUtils.toLatLng(latLng[0]))
                                            for (ll in latLng) {
                                                val end = RouteUtils.toLatLng(ll)
                                                drivingRouteOverLay.polylineOptions.add(end)
                                                drivingRouteOverLay.latLngs.add(end)
                                            }
                                        }
                                        // Any start or end marker already on the overlay is
                                        // removed and nulled, so only the ones added by
                                        // addEndpointMarkers remain.
                                        if (drivingRouteOverLay.startMarker != null) {
                                            drivingRouteOverLay.startMarker.remove()
                                            drivingRouteOverLay.startMarker = null
                                        }
                                        if (drivingRouteOverLay.endMarker != null) {
                                            drivingRouteOverLay.endMarker.remove()
                                            drivingRouteOverLay.endMarker = null
                                        }
                                        drivingRouteOverLay.addEndpointMarkers()
                                        drivingRouteOverLay.addWaypointMarkers()
                                        // Traffic colouring is used only when showTraffic is true
                                        // and at least one TMC was collected; otherwise the
                                        // single-colour polyline is added.
                                        if (drivingRouteOverLay.showTraffic == true && drivingRouteOverLay.tmcs?.size!! > 0) {
                                            drivingRouteOverLay.applyTrafficColors(drivingRouteOverLay.tmcs)
                                            drivingRouteOverLay.addPolyline(drivingRouteOverLay.colorPolylineOptions)
                                        } else {
                                            drivingRouteOverLay.addPolyline(drivingRouteOverLay.polylineOptions)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                drivingRouteOverLay.finishDrawing()
                            }
                            // The drive time is updated whatever the current mode, so all three
                            // durations can be shown together.
                            driveDuration = AMapUtil.formatDuration(drivePath.duration.toInt())
                            notifyPropertyChanged(BR.carTime)
                        } else if (result.paths == null) {
                            ToastUtils.showToast(R.string.no_result)
                        }
                    } else {
                        ToastUtils.showToast(R.string.no_result)
                    }
                } else {
                    Log.w("fast", rCode.toString() + "")
                }
            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {
                stopLoading(this@GuideMap)
                // Only the walking mode clears the map here.
                if (routeMode == RouteMode.WALKING_ROUTE) {
                    aMap.clear()// 清理地图上的所有覆盖物
                }
                if (rCode == 1000) {
                    if (result != null && result.paths != null) {
                        if (result.paths.size > 0) {
                            // Only the first walk path is used; a null first path returns without
                            // setting walkDuration.
                            val walkPath = result.paths[0] ?: return
                            if (routeMode == RouteMode.WALKING_ROUTE) {
                                val walkRouteOverlay = WalkRouteOverlay(activity, aMap, walkPath, result.startPos, result.targetPos)
                                walkRouteOverlay.startDrawing()
                                // Falls back to the amap_man icon when the overlay has no walk
                                // station icon.
                                if (walkRouteOverlay.walkStationDescriptor == null) {
                                    walkRouteOverlay.walkStationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.amap_man)
                                }
                                walkRouteOverlay.polylineOptions = null
                                // Fresh walk-coloured options of width 18, so the loop below
                                // starts from an empty polyline.
                                walkRouteOverlay.polylineOptions = PolylineOptions().color(walkRouteOverlay.getWalkColor()).width(18f)

                                try {
                                    val walkPaths = walkRouteOverlay.walkPath.steps
                                    // Each step adds a station marker at its first point and
                                    // appends all its points; the whole walk is added as one
                                    // polyline after the loop.
                                    for (i in walkPaths.indices) {
                                        val step = walkPaths[i]
                                        walkRouteOverlay.addWalkStationMarker(step, RouteUtils.toLatLng(step.polyline[0]))
                                        walkRouteOverlay.polylineOptions.addAll(RouteUtils.toLatLngList(step.polyline))

                                    }
                                    walkRouteOverlay.addEndpointMarkers()
                                    walkRouteOverlay.addPolyline(walkRouteOverlay.polylineOptions)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                walkRouteOverlay.finishDrawing()
                            }
                            // Set whatever the current mode, as in the drive callback.
                            walkDuration = AMapUtil.formatDuration(walkPath.duration.toInt())
                            notifyPropertyChanged(BR.walkTime)
                        } else if (result.paths == null) {
                            ToastUtils.showToast(R.string.no_result)
                        }
                    } else {
                        ToastUtils.showToast(R.string.no_result)
                    }
                } else {
                    Log.w("fast", "步行导航错误：$rCode")
                }
            }

            // Ride results are never requested in this class; the callback does nothing.
            override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, rCode: Int) {

            }
        })
        // Dismissed by the first route callback, or by the location failure branch below.
        showLoading("")
        // The three planRoute calls run in the order bus, walk, car, leaving routeMode at
        // DRIVING_ROUTE; unless it changes before results arrive, only the drive result draws,
        // transit fills the list without auto-clicking, and walk only sets its time.
        MapNavigator.LocationProvider.locate { location: AMapLocation ->
            if (location.errorCode == 0) {
                notifyPropertyChanged(BR.showTitle)
                currentLocation = LatLonPoint(location.latitude, location.longitude)
                planRoute(R.id.rbBus)
                planRoute(R.id.rbWalk)
                planRoute(R.id.rbCar)
            } else {
                // On a failed fix no query is issued, so the loading dialog must be dismissed
                // here.
                dismissLoading(null)
                ToastUtils.showToast("获取当前位置异常")
            }
        }
        // Observed with the activity as lifecycle owner; an index from 0 to routeItems.size - 1
        // clicks and redraws that item, and anything else is ignored.
        viewModel.value.countSecond.observe(activity!!, object : Observer<Int> {
            override fun onChanged(book: Int) {
                if (book >= 0 && routeItems.size > book) {
                    routeItems[book].click(null)
                }
            }

        })
    }

    // 隐藏加载框并结束等待状态
    fun stopLoading(map: GuideMap) {
        // Takes the GuideMap explicitly; the listener passes this@GuideMap because this inside it
        // refers to the listener object.
        map.dismissLoading(null)
        map.loading = false
        map.notifyPropertyChanged(BR.showBusList)
    }

    fun clearBusy() {
        busy = false
        notifyPropertyChanged(BR.showAlert)
    }

    // 根据选中的出行方式规划路线
    fun planRoute(s: Int) {
        // Any id other than rbBus or rbCar selects walking, which is how rbWalk is handled.
        routeMode = when (s) {
            R.id.rbBus -> RouteMode.MASS_TRANSIT_ROUTE
            R.id.rbCar -> RouteMode.DRIVING_ROUTE
            else -> RouteMode.WALKING_ROUTE
        }
        // The route always runs from currentLocation to the school's latLonPoint.
        val fromAndTo = RouteSearch.FromAndTo(currentLocation, school.latLonPoint)
        when (routeMode) {
            RouteMode.DRIVING_ROUTE -> {
                // The query is asynchronous; its result reaches onDriveRouteSearched, which reads
                // routeMode only at that time.
                val query = RouteSearch.DriveRouteQuery(fromAndTo, 1, null, null, "")
                routeSearch.calculateDriveRouteAsyn(query)// 异步路径规划驾车模式查询
            }
            RouteMode.MASS_TRANSIT_ROUTE -> {
                // A null school areaCode is passed as an empty string.
                val query = RouteSearch.BusRouteQuery(fromAndTo, 0, school.areaCode
                        ?: "", 0)
                routeSearch.calculateBusRouteAsyn(query)//异步路径规划公交模式查询
            }
            else -> {
                val query = RouteSearch.WalkRouteQuery(fromAndTo)
                routeSearch.calculateWalkRouteAsyn(query)//异步路径规划步行模式查询
            }
        }
    }
}
