/*
 * Opens Feedback4TeacherActivity for one feedback item, passing the item, the optional config and
 * the presenter's extras as the intent extras feedback, config and data.
 */
package app.study.schedule

import android.content.Intent
import app.clock.tasks.ClassFeedBackPresenter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.study.Feedback4TeacherActivity
import com.talmedor.bean.ClassFeedBackConfig
import com.talmedor.bean.ClassFeedBackModel

class FeedbackStartAction(
    val activity: BaseActivity, val extras: ClassFeedBackPresenter.FeedbackExtras,
    val config: ClassFeedBackConfig?,
) : (ClassFeedBackModel) -> Unit {

    override fun invoke(feedback: ClassFeedBackModel) {
        val data = extras
        Intent(activity, Feedback4TeacherActivity::class.java).apply {
            putExtra("feedback", feedback)
            // config may be null, and the extra is still put, holding null.
            putExtra("config", config)
            putExtra("data", data)
            activity.startActivity(this)
        }
    }
}
