/*
 * Builds the display state for a class feedback screen from three serializable intent extras: the
 * feedback model, its config and the task extras. The init block copies these into fields, using
 * empty strings, zero or a placeholder review text for missing values, and wraps the scores in
 * fixed labels and units. It also builds one image preview adapter per feedback image. When the
 * model carries a non-empty teacher review, it posts a view-log request with the lesson item code
 * and, if a user is logged in, the student code.
 */
package app.clock.tasks

import app.comment.net.HttpCacheRequest
import com.talmedor.app.student.R
import app.flow.AlwaysTruePairCallback
import app.preview.PicturePreviewAdapter
import app.dialog.ToolbarViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.ClassFeedBackConfig
import com.talmedor.bean.ClassFeedBackModel
import app.util.AppUtils
import java.io.Serializable

class ClassFeedBackPresenter(activity: BaseActivity) : ToolbarViewModel(activity) {

    var feedbackModel: ClassFeedBackModel? = null // 课堂反馈数据
    var feedbackConfig: ClassFeedBackConfig? = null // 课堂反馈信息
    var extras: FeedbackExtras? = null // 任务数据

    // ----------------------------   数据字段   -----------------------------------------------------//

    var itemCode: String
    val extraId: Int
    val extraTitle: String
    val extraSubtitle: String
    val extraRemark: String

    val courseContent: String? // 课内容
    val imageItems: ArrayList<PicturePreviewAdapter>
    val feedbackInfo: String
    val inWrongTitleNo: String
    val incomingScoreText: String
    val incomingPersonText: String
    val avgIncomingText: String
    val outWrongTitleNo: String
    val outcomingScoreText: String
    val outcomingPersonText: String
    val avgOutcomingText: String

    // ----------------------------   初始化   --------------------------------------------------------//

    // 页面间传递的任务数据
    class FeedbackExtras : Serializable {
        var remark: String? = null
        var title: String? = null
        var subtitle: String? = null
        var taskId: Int? = null // 任务id
        var note: String? = null
        var itemCode: String? = null // 课时ID
    }

    init {
        // Without an activity, intent or extras, all three stay null and every field below takes
        // its fallback value.
        this.activity?.intent?.extras?.run {
            // The casts are to nullable types, so a missing key gives null, but a value of another
            // type would throw ClassCastException.
            feedbackModel = getSerializable("feedback") as ClassFeedBackModel?
            feedbackConfig = getSerializable("config") as ClassFeedBackConfig?
            extras = getSerializable("data") as FeedbackExtras?
        }

        // itemCode is the one mutable data field, and the view-log request below reads it at the
        // end of init.
        itemCode = this.extras?.itemCode ?: ""
        this.extraId = this.extras?.taskId ?: 0
        this.extraTitle = this.extras?.title ?: ""
        this.extraSubtitle = this.extras?.subtitle ?: ""
        this.extraRemark = this.extras?.remark ?: ""

        this.courseContent = feedbackModel?.courseContent
        this.imageItems = arrayListOf()

        this.feedbackInfo =
            AppUtils.orDefault(this.feedbackModel?.feedbackInfo, "暂无教师点评")
        this.inWrongTitleNo =
            AppUtils.orDefault(this.feedbackModel?.inWrongTitleNo, "")
        this.incomingScoreText =
            "进门考试成绩：${AppUtils.orDefault(this.feedbackModel?.incomingScore, "")}"
        this.incomingPersonText =
            "${
                AppUtils.orDefault(
                    this.feedbackModel?.incomingScorePersonTime,
                    ""
                )
            }人"
        // The label and the unit suffix are always present, so only the number part changes.
        this.avgIncomingText = "班级平均成绩：${
            AppUtils.orDefault(
                this.feedbackModel?.avgIncomingScore,
                ""
            )
        }分"

        this.outWrongTitleNo =
            AppUtils.orDefault(
                this.feedbackModel?.outWrongTitleNo,
                ""
            )

        this.outcomingScoreText =
            "出门考试成绩：${AppUtils.orDefault(this.feedbackModel?.outcomingScore, "")}"
        this.outcomingPersonText =
            "${
                AppUtils.orDefault(
                    this.feedbackModel?.outcomingScorePersonTime,
                    ""
                )
            }人"

        this.avgOutcomingText = "班级平均成绩：${
            AppUtils.orDefault(
                this.feedbackModel?.avgOutcomingScore,
                ""
            )
        }分"
        leftText = ""
        // The same img list instance is passed to every adapter while it is still growing, and
        // each adapter also gets the index of its own image.
        val img = arrayListOf<String>()
        this.feedbackModel?.image?.forEachIndexed { index, item ->
            img.add(item)
            imageItems.add(PicturePreviewAdapter(activity, img, index, R.layout.item_image))
        }

        // 有教师点评时上报课堂反馈查看记录
        feedbackModel?.run {
            // Inside run, this is the model, so the check reads the model's raw feedbackInfo and
            // not the placeholder-filled field of the presenter.
            if (!this.feedbackInfo.isNullOrEmpty()) {
                val paramsF = hashMapOf<String, String?>()
                // The qualified this is needed to reach the presenter's itemCode from inside the
                // model's run block.
                paramsF["csItemCode"] = this@ClassFeedBackPresenter.itemCode
                // With no logged-in user, the request goes out without a studentCode.
                UserSession.instance.user?.let { user ->
                    paramsF["studentCode"] = user.studentCode
                }
                val innerRequest =
                    HttpCacheRequest("/studentApp/openapi/client/studentclass/studentClassCtrl/saveFeedbackViewLog.do")
                innerRequest.body = null
                innerRequest.setParams(paramsF)
                innerRequest.interceptor = AlwaysTruePairCallback
                // The empty lambda ignores the reply, so the screen does not wait on or react to
                // this log request.
                innerRequest.execute<String> { }
            }
        }
    }
}
