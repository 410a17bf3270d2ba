/*
 * Loads and exposes the details of one video course for its detail screen. On creation it requests
 * the class details and the teacher logo. The first response fills the text fields and the items
 * list, with a data-binding notification after each field is set. The logo request runs only when
 * the course has a teacher code and uses the cached request mode.
 */
package app.course.detail

import androidx.databinding.Bindable
import app.comment.net.HttpCacheRequest
import app.coupon.vm.VideoClassItem
import app.flow.AcceptAllStateFilter
import app.net.request.ResultListener
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.util.formatDotDate
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.TeacherLogo
import com.talmedor.bean.UkVideoDetailsModel
import com.talmedor.bean.toMap
import app.util.AppUtils
import com.talmedor.app.student.BR

/**
 * 课程详情
 */
class CourseDetailViewModel(activity: BaseActivity, val info: CourseItem) : ToolbarViewModel(activity) {

    val classCodeText = "" + info.classCode

    var dateRange = ""
        get() = field

    var expiryText = ""
        get() = field

    val coverUrl = "${HttpCacheRequest.baseUrl}/resources/uk/attachment/img_cover.png"

    var classHours = ""
        @Bindable get() = field

    var coursewareCount = ""
        @Bindable get() = field

    var suitStudents = ""
        @Bindable get() = field

    var productTarget = ""
        @Bindable get() = field

    var productPlan = ""
        @Bindable get() = field

    val items = arrayListOf<VideoClassItem>()

    var teacherLogo = ""
        @Bindable get() = field

    init {
        leftText = info.title
        val classCode = info.classCode
        val teacherCode = info.teacherCode

        // studentCode is added only when a user is logged in. Otherwise only classCode is sent.
        val params = hashMapOf<String, String?>("classCode" to classCode)
        val user = UserSession.instance.user
        if (user != null) {
            params["studentCode"] = user.studentCode
        }
        val request = HttpCacheRequest("/studentApp/openapi/client/base/classDetailsCtrl/getVideoClassAndItemInfos.do")
        request.join(this)
        request.body = null
        request.setParams(params)
        // Each field is assigned before its property change is announced, so bound views read the
        // new value.
        request.execute<UkVideoDetailsModel> {
            coursewareCount = it.coursewareCount
            notifyPropertyChanged(BR.fileSize)

            // formatDotDate runs only when the expiry date is present. Otherwise null goes to
            // orDefault with an empty fallback.
            expiryText = "课程有效期：" + AppUtils.orDefault(it.videoExpiryDate?.formatDotDate(), "")
            notifyPropertyChanged(BR.closeTime)

            classHours = "" + it.classHours
            notifyPropertyChanged(BR.num)

            // The begin and end dates are formatted separately and joined with a hyphen. If
            // orDefault returns its empty fallback for both dates, the text is just "-".
            dateRange = "${AppUtils.orDefault(it.beginDate?.formatDotDate(), "")}-${AppUtils.orDefault(it.endDate?.formatDotDate(), "")}"
            notifyPropertyChanged(BR.time)

            suitStudents = it.productSuitStudent
            notifyPropertyChanged(BR.productSuitStudent)

            productTarget = it.productTarget
            notifyPropertyChanged(BR.productTarget)

            productPlan = it.productPlan
            notifyPropertyChanged(BR.productPlan)

            // Each VideoClassItem gets its zero-based position in itemInfos, along with the
            // activity and the course info. Items are appended to the existing list.
            it.itemInfos.forEachIndexed { index, itemInfo ->
                items.add(VideoClassItem(itemInfo, activity, info, index))
            }
            notifyPropertyChanged(BR.files)
        }

        //获取教师LOGO
        if (teacherCode.isNotEmpty()) {
            // This block runs only for a non-empty teacherCode, which is sent as the teacherCodes
            // parameter.
            val logoParams = hashMapOf("teacherCodes" to teacherCode)
            val logoRequest = HttpCacheRequest("/px-uci/manager/logo")
            // Only this request turns on useCache.
            logoRequest.useCache = true
            logoRequest.body = null
            logoRequest.setParams(logoParams)
            logoRequest.interceptor = AcceptAllStateFilter
            logoRequest.executeWithListener(object : ResultListener<ArrayList<TeacherLogo>>() {
                override fun onResult(result: ArrayList<TeacherLogo>) {
                    val map = result.toMap()
                    // An empty result leaves teacherLogo unchanged. A non-empty map without this
                    // teacher's code sets it to "".
                    if (map.isNotEmpty()) {
                        teacherLogo = map[teacherCode] ?: ""
                        notifyPropertyChanged(BR.teacherLogo)
                    }
                }
            })
        }
    }
}
