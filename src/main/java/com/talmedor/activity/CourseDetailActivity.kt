/*
 * Shows the details of one class. The detail and source are restored from saved state or intent
 * extras, and detail falls back to an empty ClassDetail before a CourseDetailViewModel is bound.
 * start launches the screen with details already known. queryAndStart first fetches the details
 * with an HttpCacheRequest, then calls start with the response.
 */
package com.talmedor.activity

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActionButtonBinding
import app.comment.net.HttpCacheRequest
import app.course.CourseDetailViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import app.util.AppUtils
import java.io.Serializable

class CourseDetailActivity : BaseActivity(){

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values go in as Serializable, so they come back through the same getSerializable
        // calls that onCreate uses for intent extras.
        outState.putSerializable("detail", detail)
        outState.putSerializable("source",source)
        super.onSaveInstanceState(outState)
    }

    var detail: ClassDetail? = null
    var source: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Saved state wins; the extras are read only when there is no saved bundle.
            detail = it.getSerializable("detail") as ClassDetail?
            source = it.getSerializable("source") as Int?
        } ?: intent.extras?.let {
            detail = it.getSerializable("detail") as ClassDetail?
            source = it.getSerializable("source") as Int?
        }
        super.onCreate(savedInstanceState)
        val binding = AppUtils.bindContentView(this, R.layout.activity_course_detail) as ActionButtonBinding
        // The empty ClassDetail fallback keeps the view model's input non-null. source is not
        // passed to the view model.
        binding.setItem(CourseDetailViewModel(this, detail ?: ClassDetail()))
    }

    companion object {
        fun start(activity: BaseActivity, detail: ClassDetail, source: Int) {
            val intent = Intent(activity, CourseDetailActivity::class.java)
            intent.putExtra("detail", detail)
            // The cast selects the Serializable overload of putExtra, which matches the
            // getSerializable read in onCreate.
            intent.putExtra("source",source as Serializable)
            activity.startActivity(intent)
        }

        fun queryAndStart(activity: BaseActivity, classCode: String, schoolCode: String, source: Int) {
            val map = hashMapOf<String, String?>("classCode" to classCode, "schoolCode" to schoolCode)
            // originOperate is always "0". studentCode is added only when a user is logged in and
            // is otherwise left out of the map.
            map["originOperate"] = "0"
            UserSession.instance.user?.let {
                map["studentCode"] = it.studentCode
            }
            val cacheRequest = HttpCacheRequest("/studentApp/openapi/student/class/queryClassDetail")
            cacheRequest.join(activity)
            cacheRequest.body = null
            cacheRequest.setParams(map)
            cacheRequest.execute<ClassDetail> {
                // The callback receives the parsed ClassDetail and starts the detail screen with
                // the caller's source.
                start(activity,it,source)
            }
        }
    }
}
