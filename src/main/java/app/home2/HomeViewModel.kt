/*
 * Backs the home screen: city, grade-filtered banners and articles, nearest-area details, cart
 * count and a continue-class flag, each pushed to data binding via notifyPropertyChanged.
 * Construction observes user and address LiveData, and an address change copies the city fields
 * before calling locateNearestArea and loadContent, which read them. refresh runs the full cycle:
 * content, cart count, the continue-class query when logged in, and a location fix. locationState
 * moves from 0 (no location) to 1 (located) to 2 (closest-area reply or status above 401).
 */
package app.home2

import android.os.SystemClock
import app.dialog.BaseViewModel
import app.net.request.ResultListener
import com.lib.core.util.MessageUtils
import app.base.RequestUtils
import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.util.substringInRange
import app.coupon.vm.ArticleItem
import app.dial.MapNavigator.LocationProvider
import app.flow.PaginationListCallback
import app.home.HomeFragment
import app.session.AddressObserver
import app.session.SessionObservers
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.home.SelectCityActivity
import com.talmedor.bean.Address
import com.talmedor.bean.AreaInfo
import com.talmedor.bean.Article
import com.talmedor.bean.Grade
import com.talmedor.bean.Pagination
import com.talmedor.bean.School
import app.util.AppUtils
import com.talmedor.app.student.BR

/**
 * The fragment supplies the activity, cast to BaseActivity?, and shows the loading UI;
 * updateBanner receives the banner list requested in loadContent.
 */
class HomeViewModel(private val fragment: HomeFragment, private val updateBanner: (ArrayList<Article>) -> Unit) : BaseViewModel(fragment.activity as BaseActivity?) {
    var unreadCount = 0

    var school: School? = null
        private set

    /**
     * Every assignment notifies schoolNearbyStatus, even when the value does not change.
     */
    var locationState = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.schoolNearbyStatus)
        }

    var hasMore = false

    var hasContinueClass = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hot)
        }

    /**
     * SystemClock.elapsedRealtime, in ms, of the last loadContent request, used for its ten-minute
     * throttle.
     */
    var lastLoadTime: Long = 0

    var cityName = UserSession.instance.address?.city ?: "选择城市"

    /**
     * "000000" marks an unset city; locateNearestArea sends no closest-area query for it.
     */
    var cityCode = UserSession.instance.address?.code ?: "000000"
    /**
     * City code of the last closest-area query, so each city is queried once until cityCode
     * changes.
     */
    private var lastCityCode = ""

    val articles = arrayListOf<ArticleItem>()

    var areaName = "加载中..."
        private set

    var areaAddress = ""
        private set

    var distanceText = "距离未知"
        private set

    var areaPhone = ""
        private set

    @JvmField val cityDialog = lazy { AppUtils.bindingDialog(SelectCityDialogBuilder(this)) }

    init {
        SessionObservers.observeUser(activity!!) { notifyPropertyChanged(BR.newUser) }
        SessionObservers.addressLiveData.observe(activity!!, AddressObserver {
            // A null code or city becomes an empty string here, not the constructor defaults.
            cityCode = it.code ?: ""
            cityName = it.city ?: ""
            notifyPropertyChanged(BR.cityName)
            locateNearestArea(this)
            loadContent()
        })
    }

    fun refresh(byUser: Boolean) {
        // Zeroing the timestamp and clearing the last grade code make loadContent reload.
        if (byUser) { lastLoadTime = 0; lastGradeCode = "" }
        // The grade is read from UserSession on each access, so its binding is refreshed on every
        // call.
        notifyPropertyChanged(BR.grade)
        loadContent()
        RequestUtils.getCartCount {
            unreadCount = it
            notifyPropertyChanged(BR.cartNum)
        }
        if (UserSession.loginState.value == true) {
            if (UserSession.loginState.value == true) {
                // The map is null when no user is stored.
                val map = UserSession.instance.user?.run {
                    hashMapOf("schoolCode" to schoolCode, "studentCode" to studentCode)
                }
                HttpCacheRequest("/studentApp/openapi/student/info/queryStudentHasContinueClass").apply {
                    setParams(map)
                    // Any error passed to the interceptor clears the flag.
                    interceptor = { _, _ -> hasContinueClass = false; true }
                    // The reply is parsed as a count: "2" sets the flag, while "0" or non-numeric
                    // text clears it.
                    execute<String> { hasContinueClass = (it.toIntOrNull() ?: 0) > 0 }
                }
            }
        } else hasContinueClass = false
        LocationProvider.locate {
            // Only errorCode 0 is handled; a failed fix changes nothing.
            if (it.errorCode == 0) {
                val address = UserSession.instance.address
                // A stored inactive address is kept and only the area is refreshed; with no
                // address or an active one, the fix replaces it with an active Address.
                if (address != null && !address.isActive) locateNearestArea(this)
                else {
                    // Province/city prefix of the area code, padded with zeros
                    val code = it.adCode.substringInRange(0..3) + "00000000"
                    UserSession.instance.address = Address(it.province, it.city, code, true)
                }
                MessageUtils.log("获取到位置信息$it")
            }
        }
    }

    fun getGrade(): Grade? {
        return UserSession.instance.grade
    }

    fun openCityPicker() = SelectCityActivity.openCitySelect(activity!!)

    private var lastRequestedCode = ""
    private var lastGradeCode = ""

    fun loadContent() {
        // Without a grade nothing loads and the throttle fields stay as they were.
        val grade = getGrade() ?: return
        // The grade code sent is id plus one, e.g. id 2 gives "3".
        val gr = (grade.id + 1).toString()
        val time = SystemClock.elapsedRealtime()
        // Skip reloading the same city and grade within ten minutes
        if (lastRequestedCode == cityCode && lastGradeCode == gr && (time - lastLoadTime <= 10 * 60 * 1000)) return
        // The throttle fields are set before the requests go out, so a failed load is not retried
        // within ten minutes unless refresh(true) clears them. For example, a call 9 minutes later
        // (540000 ms, under 600000) with the same city and grade returns early.
        lastRequestedCode = cityCode
        val cc = lastRequestedCode
        lastGradeCode = gr
        lastLoadTime = time
        // Banners request page 1 with up to 100 items; articles request page 1 with 20.
        val bannerParams = hashMapOf("city_code" to cc, "grade_code" to gr, "page" to "1", "page_size" to "100")
        HttpCacheRequest("/cms/banner/list").apply {
            resultStyle = ResultStyle.full
            useCache = true
            join(this@HomeViewModel)
            body = null
            setParams(bannerParams)
            executeWithListener(PaginationListCallback(updateBanner))
        }
        val articleParams = hashMapOf("city_code" to cityCode, "grade_code" to gr, "page" to 1.toString(), "page_size" to 20.toString())
        HttpCacheRequest("/cms/article/list").apply {
            useCache = true
            resultStyle = ResultStyle.full
            join(this@HomeViewModel)
            body = null
            setParams(articleParams)
            executeWithListener(object : ResultListener<Pagination<Article>>() {
                override fun onResult(data: Pagination<Article>) {
                    // hasMore is true while page differs from total_page, e.g. page 1 of 3.
                    val hasMore = data.page != data.total_page
                    val list = data.list ?: arrayListOf<Article>()
                    this@HomeViewModel.hasMore = hasMore
                    notifyPropertyChanged(BR.articleMore)
                    // Clearing first makes a reload replace the list, whereas ArticleListListener
                    // appends.
                    articles.clear()
                    val items = this@HomeViewModel.articles
                    for (article in list) items.add(ArticleItem(this@HomeViewModel.activity!!, article))
                    notifyPropertyChanged(BR.article)
                }
            })
        }
    }

    override fun showLoading(msg: String, call: okhttp3.Call?, cancelable: Boolean) {
        fragment.showLoading(msg, call, cancelable)
    }

    override fun dismissLoading(msg: String?) {
        fragment.dismissLoading(msg)
    }

    companion object {
        /**
         * A null school is only stored; the shown name, address, distance and phone keep their old
         * text. The distance is divided by 1000, so 1500 shows "距离您 1.50km". The phone is the
         * first non-empty comma-separated entry, so ",555,777" gives "555", with "暂无" passed as
         * the fallback.
         */
        @JvmStatic
        fun applySchool(vm: HomeViewModel, school: School?) {
            vm.school = school
            if (school != null) {
                vm.areaName = school.areaName ?: "未知"
                vm.notifyPropertyChanged(BR.schoolName)
                vm.areaAddress = school.areaAddress ?: "未知"
                vm.notifyPropertyChanged(BR.schoolAddress)
                val dis = school.distance?.run { "距离您 %.2fkm".format(this / 1000.0f) } ?: "距离未知"
                vm.distanceText = dis
                vm.notifyPropertyChanged(BR.schoolDistance)
                val phone = school.areaPhone?.split(",")?.firstOrNull { it.isNotEmpty() }
                vm.areaPhone = AppUtils.orDefault(phone, "暂无")
                vm.notifyPropertyChanged(BR.schoolPhone)
            }
        }

        /**
         * Without a stored location, this only sets state 0. Otherwise it recomputes the distance
         * text from the current school ("数据异常" when there is none) and raises the state to at
         * least 1. It queries the closest area only for a changed, set city code, so a repeated
         * cityCode or "000000" sends nothing.
         */
        @JvmStatic
        fun locateNearestArea(vm: HomeViewModel) {
            val location = UserSession.location
            if (location == null) vm.locationState = 0
            else {
                vm.distanceText = if (vm.school?.distance == null) "数据异常"
                else "距离您 %.2fkm".format(vm.school!!.distance!! / 1000.0f)
                vm.notifyPropertyChanged(BR.schoolDistance)
                if (vm.locationState < 1) vm.locationState = 1
                if (vm.lastCityCode != vm.cityCode && vm.cityCode != "000000") {
                    vm.lastCityCode = vm.cityCode
                    val cityCode = vm.lastCityCode
                    HttpCacheRequest("/studentApp/openapi/client/base/baseCtrl/queryClosestArea").apply {
                        useCache = true
                        join(vm)
                        body = null
                        setParams(hashMapOf("cityCode" to cityCode, "lgt" to location.longitude.toString(), "lat" to location.latitude.toString()))
                        // A status above 401 clears the school and sets state 2;
                        // ClosestAreaHandler applies a successful reply.
                        interceptor = UnauthorizedHandler(vm)
                        execute(ClosestAreaHandler(vm))
                    }
                }
            }
        }
    }
}
