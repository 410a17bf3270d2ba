package app.study.schedule

import android.content.Intent
import com.talmedor.activity.study.ClassFeedbackCallback
import com.talmedor.activity.study.Feedback4TeacherActivity
import com.talmedor.bean.ClassFeedBackConfig
import com.talmedor.bean.ClassFeedBackModel

class FeedbackStartAction(
    val parentAction: ClassFeedbackCallback,
    val config: ClassFeedBackConfig?,
) : (ClassFeedBackModel) -> Unit {

    /**
     * Opens the teacher feedback screen with the feedback, the parent's extras and the config,
     * which may be null.
     */
    override fun invoke(feedback: ClassFeedBackModel) {
        val activity = parentAction.activity
        val data = parentAction.extras
        Intent(activity, Feedback4TeacherActivity::class.java).apply {
            putExtra("feedback", feedback)
            putExtra("config", config)
            putExtra("data", data)
            parentAction.activity.startActivity(this)
        }
    }
}
