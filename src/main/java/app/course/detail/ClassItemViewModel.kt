/*
 * Builds the display state for one course item and loads that item's files and videos. Text,
 * colour, background and highlight values are worked out once from the item's state and class type
 * when the object is created. The init block then sends two HttpCacheRequest calls that are joined
 * to this view model: one for files and one for the video list. Each result replaces the matching
 * list field and notifies data binding.
 */
package app.course.detail

import androidx.databinding.Bindable
import app.comment.net.HttpCacheRequest
import app.flow.EmptyVideoListCallback
import app.net.request.ResultListener
import app.dialog.ToolbarViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.CsVideoListModel
import com.talmedor.bean.FileInfo
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

/**
 * 课程明细
 */
class ClassItemViewModel(activity: BaseActivity, @JvmField val info: CourseItem) : ToolbarViewModel(activity) {

    val itemType = info.classType

    var subtitle = info.timeText

    var statusText = when (info.courseItemState) {
        3, 4 -> ""
        5 -> ""
        6 -> ""
        else -> ""
    }
        @Bindable get() = field

    /**
     * Only states 1 and 3 are highlighted. For example, state 3 gives true and state 4 gives
     * false.
     */
    var highlighted = info.courseItemState == 1 || info.courseItemState == 3
        @Bindable get() = field

    /**
     * Property initializers run in declaration order, so highlighted is already set when this line
     * picks the themed or gray outline.
     */
    var background = if (highlighted) ToastUtils.getDrawable(R.drawable.shape_radius_4_line_them)
    else ToastUtils.getDrawable(R.drawable.shape_radius_4_line_gray)

    /**
     * Type 1 maps to yellow and type 3 to dark blue. Every other type, including 0, uses the theme
     * colour.
     */
    val textColor = when (itemType) {
        1 -> ToastUtils.getColor(R.color.color_yellow)
        3 -> ToastUtils.getColor(R.color.color_dark_blue)
        else -> ToastUtils.getColor(R.color.them)
    }

    val label = when (itemType) {
        0 -> ""
        1 -> ""
        3 -> ""
        else -> ""
    }
        @Bindable get() = field

    var files = arrayListOf<FileInfo>()
        @Bindable get() = field

    var videos = arrayListOf<CsVideoListModel.VideoListBean>()
        @Bindable get() = field

    var videoCount = 0
        @Bindable get() = field

    init {
        leftText = ""
        val classCode = info.classCode
        val itemCode = info.itemCode

        // The request always carries the class and item codes. schoolCode is added only when a
        // user is logged in.
        val params = hashMapOf<String, String?>("classCode" to classCode, "classItemCode" to itemCode)
        val user = UserSession.instance.user
        if (user != null) {
            params["schoolCode"] = user.schoolCode
        }
        val request = HttpCacheRequest("/educi/api/educ/newGetAllByCsItem.do")
        request.join(this)
        // The interceptor resets files to an empty list and notifies binding. It returns false
        // only for status 401.
        request.interceptor = { status: Int, message: String ->
            files = arrayListOf()
            notifyPropertyChanged(BR.filesNum)

            status != 401
        }
        request.body = null
        request.setParams(params)
        request.executeWithListener(object : ResultListener<ArrayList<FileInfo>>() {
            override fun onResult(result: ArrayList<FileInfo>) {
                // The server list replaces the current list as a whole, so old entries are not
                // kept.
                files = result
                notifyPropertyChanged(BR.filesNum)
            }
        })

        //获取视频计数
        val function1 = { t: CsVideoListModel ->
            videos = t.videoList ?: ArrayList()
            val size = videos.size
            if (size > 0) {
                // videoEnd is notified only when at least one video came back, while videoNum is
                // notified every time.
                notifyPropertyChanged(BR.videoEnd)
            }

            notifyPropertyChanged(BR.videoNum)

            videoCount = size
            notifyPropertyChanged(BR.videoCunt)
        }

        // The video request is keyed by itemCode alone and sends no user fields.
        val videoParams = hashMapOf("itemCode" to itemCode)
        val videoRequest = HttpCacheRequest("/studentApp/openapi/client/teacher/teacherCtrl/getVideoListByCsItemCode.do")
        // The same handler is given to the empty-list interceptor wrapper and to execute.
        videoRequest.interceptor = EmptyVideoListCallback(function1)
        videoRequest.join(this)
        videoRequest.body = null
        videoRequest.setParams(videoParams)
        videoRequest.execute(function1)
    }
}
