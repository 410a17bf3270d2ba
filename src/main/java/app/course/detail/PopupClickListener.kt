/*
 * Handles clicks inside a lesson row's popup, telling them apart by which view was clicked. A tap
 * on the study content text requests the files for that class item. The result goes through
 * EmptyFileListAction and the FileListCallback from app.coupon.vm, both bound to the row item, not
 * to this package's classes of the same name. A tap on any other view in the popup opens teacher
 * feedback for the lesson, filled from the row's course data.
 */
package app.course.detail

import android.view.View
import app.clock.tasks.ClassFeedBackPresenter
import app.comment.net.HttpCacheRequest
import app.coupon.vm.EmptyFileListAction
import app.coupon.vm.FileListCallback
import app.coupon.vm.OtherClassDetailItem
import app.session.UserSession
import app.util.AppUtils
import com.talmedor.activity.study.Feedback4TeacherActivity

class PopupClickListener(private val viewModel: ClassDetailViewModel, private val item: OtherClassDetailItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        viewModel.popup!!.apply {
            when (v) {
                studyContentText -> {//点击课堂内容
                    // Missing class or item codes are sent as empty strings rather than dropped
                    // from the parameters.
                    val classCode = item.courseItem.classCode ?: ""
                    val itemCode = item.courseItem.itemCode ?: ""
                    val map = hashMapOf<String, String?>("classCode" to classCode, "classItemCode" to itemCode)
                    val user = UserSession.instance.user
                    if (user != null) {
                        // The school code is added only when a user is signed in.
                        map["schoolCode"] = user.schoolCode
                    }
                    HttpCacheRequest("/educi/api/educ/newGetAllByCsItem.do").apply {
                        // The request is tied to the row item, not to the activity.
                        join(item)
                        interceptor = EmptyFileListAction(item)
                        body = null
                        setParams(map)
                    }.executeWithListener(FileListCallback(item))
                }
                else -> {//跳转到评课
                    Feedback4TeacherActivity.launch(item.activity!!, ClassFeedBackPresenter.FeedbackExtras().apply {
                        // The task id carries the class type of the course entry.
                        taskId = item.itemUi.classType
                        // The course name is preferred, with the course entry's title used when
                        // the name is absent.
                        title = AppUtils.orDefault(item.courseItem.courseName, item.itemUi.title)
                        // The row's date text, two spaces, then the lesson number; sort 3 gives a
                        // subtitle ending in 第3课.
                        subtitle = "${item.dateText}  第${item.courseItem.sort}课"
                        remark = AppUtils.orDefault(item.courseItem.teacherName, "星辰名师")
                        note = item.itemUi.classCode
                        // A null item code is passed as an empty string.
                        itemCode = item.courseItem.itemCode ?: ""
                    })
                }
            }
        }
    }
}
