/*
 * View model for a class detail screen, built from one course entry, whose room, status colour and
 * status label come straight from that entry. Construction starts a request for the class's items.
 * Its result rewrites the time and room texts. When course items come back, it starts a second
 * request for per-item counts. That second result goes to a CourseCountHandler, which fills the
 * items list this model exposes and scrolls the list. Scrolling the recycler view closes whatever
 * popup the item actions have open.
 */
package app.course.detail

import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import app.comment.net.HttpCacheRequest
import app.coupon.vm.OtherClassDetailItem
import app.flow.ArrayListConsumer
import app.flow.EmptyListCallback
import app.net.request.ResultListener
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.ui.binding.RecyclerBinding
import app.ui.popup2.StudyDetailPopup
import app.util.formatDotDate
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.CsItemDetailsModel
import com.talmedor.app.student.BR

class ClassDetailViewModel(
        activity: BaseActivity,
        val ui: CourseItem, var binding: RecyclerBinding) : ToolbarViewModel(activity) {

    @Bindable
    var roomText = ui.locationText

    /**
     * Placeholder shown until the class items request returns and replaces it.
     */
    @Bindable
    var timeText: String = "加载中..."

    @Bindable
    val items = ArrayList<OtherClassDetailItem>()

    val classStartDate = ui.courseDate

    /**
     * Set by ItemSelectAction when an item is tapped; held here so scrolling and the next tap can
     * dismiss it.
     */
    internal var popup: StudyDetailPopup? = null

    private val status = ui.classType

    /**
     * Types 1, 2 and 3 each get their own colour; any other value, including unexpected ones,
     * falls back to the theme colour. statusText below follows the same mapping.
     */
    val statusColor = when (status) {
        1 -> ToastUtils.getColor(R.color.color_yellow)
        2 -> ToastUtils.getColor(R.color.color_orange)
        3 -> ToastUtils.getColor(R.color.color_dark_blue)
        else -> ToastUtils.getColor(R.color.them)
    }

    val statusText = when (status) {
        1 -> "在线"
        2 -> "双师"
        3 -> "视频"
        else -> "面授"
    }

    init {
        titleText = "详情"
        val classCode = ui.classCode
        // The student code is added only when a user is signed in; otherwise the request goes out
        // with class code and terminal fields alone.
        val map = hashMapOf<String, String?>("classCode" to classCode, "terminal" to "android", "terminalType" to "app")
        val user = UserSession.instance.user
        if (user != null) {
            map["studentCode"] = user.studentCode
        }
        HttpCacheRequest("/tas-hub/erp-courses/students/class/items").apply {
            join(activity)
            body = null
            setParams(map)
        }.executeWithListener(object : ResultListener<CsItemDetailsModel>() {
            override fun onResult(data: CsItemDetailsModel) {
                // Builds dot-formatted begin and end dates joined by a dash, then two spaces and
                // the time description.
                timeText = "${data.beginDate?.let { it.formatDotDate() }}-${data.endDate?.let { it.formatDotDate() }}  ${data.timeDesc}"
                notifyPropertyChanged(BR.classDate)
                // Online (1) and video (3) classes keep the location text from the course entry;
                // other types take the returned room or fall back to a no-classroom message.
                if (status != 1 && status != 3) {
                    roomText = AppUtils.orDefault(data.roomDesc, "暂无上课教室")
                    notifyPropertyChanged(BR.address)
                }
                //获取各课次的统计数量
                val courseItemModels = data.courseItemModels
                // The count request is made only when there are course items to attach counts to;
                // otherwise items stays empty.
                if (!courseItemModels.isNullOrEmpty()) {
                    val baseActivity = this@ClassDetailViewModel.activity!!
                    val itemClassCode = ui.classCode
                    val handler = CourseCountHandler(this@ClassDetailViewModel, courseItemModels)
                    val countParams = hashMapOf<String, String?>("classCode" to itemClassCode, "hasClassItemCode" to "1")
                    val currentUser = UserSession.instance.user
                    if (currentUser != null) {
                        countParams["schoolCode"] = currentUser.schoolCode
                    }
                    HttpCacheRequest("/educi/api/educ/getAllCount.do").apply {
                        join(baseActivity)
                        body = null
                        setParams(countParams)
                        // The same handler is passed both to the interceptor and to the listener
                        // that receives the count list.
                        interceptor = EmptyListCallback(handler)
                    }.executeWithListener(ArrayListConsumer(handler))
                }
            }
        })
        // Any scroll, in either direction, closes the open item popup, since it would no longer
        // line up with its anchor row.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                popup?.popupWindow?.dismiss()
            }
        })
    }
}
