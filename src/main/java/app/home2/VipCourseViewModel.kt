/*
 * Lists a student's VIP courses for the selected subject and the month of currentDate. Setting
 * selectedSubject calls reloadCourses, which shows the fetched courses and then requests per-item
 * file counts that are written back before a second redraw. Both requests are kept in
 * pendingRequest, so a new reload cancels whichever request is stored there.
 */
package app.home2

import android.os.SystemClock
import android.text.TextUtils
import app.comment.net.HttpCacheRequest
import app.coupon.vm.VipClassItem
import app.coupon.vm.VipSubjectItem
import app.dialog.MessageCallback
import app.dialog.ToolbarViewModel
import app.page.list.ItemAdapter
import app.session.SessionObservers
import app.session.UserSession
import app.util.AppUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.CsItemCountModel
import com.talmedor.bean.ItemCourseClassModelItemList
import com.talmedor.bean.VipCourse
import com.talmedor.bean.VipSubjectInfoModel
import java.util.Date
import okhttp3.Call
import com.talmedor.app.student.BR

class VipCourseViewModel(
    activity: BaseActivity, val hideSubject: () -> Unit
) : ToolbarViewModel(activity) {
    val courseItems = arrayListOf<VipClassItem>()
    /**
     * The adapter wraps courseItems itself, so refreshCourses edits that list in place before
     * calling notifyDataSetChanged.
     */
    val courseAdapter = ItemAdapter(courseItems)

    /**
     * Zero means no reload has run since the last user change; the observer in init resets it.
     */
    var lastRefreshTime: Long = 0
    /**
     * reloadCourses returns early while this holds its initial false.
     */
    var canLoad: Boolean = false
    val subjectItems = arrayListOf<VipSubjectItem>()
    /**
     * Every assignment, even of an equal subject, notifies BR.subject and reloads courses.
     */
    var selectedSubject = VipSubjectInfoModel.SubjectListBean()
        set(value) {
            field = value
            notifyPropertyChanged(BR.subject)
            reloadCourses()
        }

    var isEmpty: Boolean = false

    fun isLoggedIn(): Boolean = UserSession.loginState.value == true

    @JvmField var currentDate: Date =
        AppUtils.currentDate()
    private var pendingRequest: Call? = null

    init {
        SessionObservers.observeUser(activity) {
            lastRefreshTime = 0
        }
    }

    fun reloadCourses() {
        if (!isLoggedIn()) return
        if (!canLoad) return

        run {
            pendingRequest?.cancel()
            // Only the first reload after a reset passes this view model to join; later reloads
            // pass null.
            val failureCallback = if (lastRefreshTime == 0L) this else null
            val currentTime = SystemClock.elapsedRealtime()
            lastRefreshTime = currentTime

            // The Date getters are offset, so 1900 is added to the year and 1 to the zero-based
            // month; a stored month of 2 is sent as 3.
            val parms = hashMapOf(
                "year" to (currentDate.year + 1900).toString(),
                "month" to (currentDate.month + 1).toString(),
                "subjectCode" to selectedSubject.code,
                "terminal" to "android",
                "terminalType" to "app"
            )
            UserSession.instance.user?.let { parms["studentCode"] = it.studentCode }
            val studentCode = parms["studentCode"]
            // With no user or an empty studentCode, no course request is made: the list is shown
            // empty, and loadItemCounts returns at once.
            pendingRequest = if (studentCode.isNullOrEmpty()) {
                val ret = arrayListOf<VipCourse>()
                refreshCourses(ret)
                loadItemCounts(failureCallback, ret)
                null
            } else {
                HttpCacheRequest("/tas-hub/erp-courses/students/vip/courses/items").apply {
                    join(failureCallback)
                    body = null
                    setParams(parms)
                    // A failed course request clears the list the same way, then returns false.
                    interceptor = { _, _ ->
                        val ret = arrayListOf<VipCourse>()
                        refreshCourses(ret)
                        loadItemCounts(failureCallback, ret)
                        false
                    }
                }.execute<ItemCourseClassModelItemList> { ret ->
                    val courses = ret.courseItemModels ?: arrayListOf()
                    // A null courseItemModels is treated as an empty list; the count step later
                    // updates these same VipCourse objects.
                    refreshCourses(courses)
                    loadItemCounts(failureCallback, courses)
                }
            }
        }
    }

    /**
     * Rebuilds courseItems with one VipClassItem per course and recomputes isEmpty. It runs once
     * before counts arrive and again after they do.
     */
    fun refreshCourses(ret: ArrayList<VipCourse>){
        courseItems.clear()
        ret.forEach { e ->
            courseItems.add(VipClassItem(activity!!, e))
        }
        courseAdapter.notifyDataSetChanged()
        isEmpty = courseItems.isEmpty()
        notifyPropertyChanged(BR.empty)
    }

    private fun loadItemCounts(
        failureCallback: MessageCallback?,
        ret: ArrayList<VipCourse>
    ) {
        // Only courses with a non-empty itemCode are joined into the query, so codes A, null and B
        // are sent as "A,B". If none remain, no count request is made.
        if (ret.size > 0) {
            val itemCodes = ret.filter { !it.itemCode.isNullOrEmpty() }
            val classItemCodes =
                itemCodes.joinToString(",", transform = CourseItemCodeGetter)
            if (!TextUtils.isEmpty(classItemCodes)) {
                val parms = hashMapOf<String, String?>(
                    "classItemCodes" to classItemCodes
                )
                UserSession.instance.user?.let { parms["schoolCode"] = it.schoolCode }
                // Storing this request means a later reload cancels the count request rather than
                // the finished course request.
                pendingRequest =
                    HttpCacheRequest("/educi/api/educ/file/getPushedFileCountForClassItem.do").apply {
                        join(failureCallback)
                        // CourseCountUpdater handles a failed count request, and
                        // CourseCountHandler writes the counts into ret on success; both then
                        // redraw the list.
                        interceptor = CourseCountUpdater(this@VipCourseViewModel, ret)
                        body = null
                        setParams(parms)
                    }.executeWithListener(CourseCountHandler(this@VipCourseViewModel, ret))
            }
        }
    }

}
