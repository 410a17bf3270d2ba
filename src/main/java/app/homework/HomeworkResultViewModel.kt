/*
 * Builds the display state for a homework result screen from the JobDetail stored under "job" in
 * the launching activity's intent extras. The init block runs once and computes score, rejection,
 * count, duration and time texts. It creates one QuestionItem per question, each sharing a
 * callback that writes answerIds back into the job before opening HomeworkActivity. A scan of
 * question types sets hasObjective, which picks the time shown. The comma-separated
 * subAnswerResult becomes answerIds, with one PicturePreviewAdapter per id.
 */
package app.homework

import com.talmedor.app.student.R
import app.homework.item.QuestionItem
import app.preview.PicturePreviewAdapter
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.activity.HomeworkActivity
import com.talmedor.homework.bean.JobDetail
import app.util.AppUtils

class HomeworkResultViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {

    //作业详情
    private lateinit var job: JobDetail
    /**
     * 作业详情
     */
    fun getJob(): JobDetail {
        // Returns the job read in init. The activity must carry a "job" extra, because init reads
        // job right after that check.
        return job
    }

    //作业状态
    val jobStatus: Int

    //总分数
    val scoreText: String

    //驳回原因
    val rejectText: String

    //题目数量
    val questionCountText: String

    //总时长
    val durationText: String

    //作答时间、提交时间
    val timeText: String

    //总分
    val scoreHtml: String

    var pendingRefresh: Boolean = false
    //答题结果
    var answerIds: ArrayList<String>

    //练习项
    val items: ArrayList<QuestionItem>

    //图片适配器
    val imageItems: ArrayList<PicturePreviewAdapter>

    //是否包含客观题
    var hasObjective: Boolean = false

    //是否包含单选题
    var hasSingleChoice: Boolean = false

    //总评
    val overallComment: String
    //总评星
    val overallLevel: Float
    //内容星
    val contentLevel: Float
    //表达星
    val expressLevel: Float
    //书写星
    val writeLevel: Float

    init {

        val intent = this.activity?.intent
        val bundle = intent?.extras
        if (bundle != null) {
            job = bundle.getSerializable("job") as JobDetail
        }

        items = ArrayList()

        answerIds = ArrayList()

        imageItems = ArrayList()

        // A null status counts as 1, and only status 3 marks every QuestionItem as checked.
        jobStatus = job.jobStatus ?: 1

        titleText = job.jobInfo?.jobName ?: "课后作业"
        // toInt drops the fraction, so a totalScore of 87.5 shows as "87分".
        scoreText = "${(job.totalScore?.toInt() ?: 0)}分"
        rejectText = "驳回原因：${AppUtils.orDefault(job.rejectReason, "无")}"
        questionCountText = "${job.jobInfo?.questionList?.size} <small>个</small>"
        // Converts milliseconds to whole seconds. For example, 125000 ms gives 125 s, formatted as
        // 2 minutes and "05" seconds through %02d.
        val duration = (job.totalResponseTime ?: 0L) / 1000
        durationText = String.format("%d<small>分</small>%02d<small>秒</small>", duration / 60, duration % 60)

        scoreHtml = "${(job.totalScore?.toInt() ?: 0)} <small>分</small>"

        //作业作答跳转的监听
        val interceptor = { id: String ->
            job.subAnswerResult = answerIds.joinToString(",")
            HomeworkActivity.start(activity, job, id)
        }

        // Every item gets the same interceptor, so opening any question saves the current
        // answerIds into the job first.
        job.jobInfo?.questionList?.apply {
            for (question in this) {
                val questionItem = QuestionItem(question, true, interceptor)
                questionItem.checked = jobStatus == 3
                items.add(questionItem)

                // Once a single-choice question has been seen, both flags are already true, so
                // later questions are only added and not scanned.
                if (hasSingleChoice) {
                    continue
                }

                when (question.questionType) {
                    0 -> {
                        hasObjective = true
                        hasSingleChoice = true
                    }
                    4, 7 -> {
                        hasObjective = true
                    }
                    // For type 8, only its direct children are checked, using the same type rules.
                    8 -> {
                        question.children?.apply {
                            for (childQuestion in this) {
                                when (childQuestion.questionType) {
                                    0 -> {
                                        hasObjective = true
                                        hasSingleChoice = true
                                    }
                                    4, 7 -> {
                                        hasObjective = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        //作业结果的解析
        job.subAnswerResult?.split(",")
                ?.filter { it != "" }
                ?.apply {
                    // Empty entries were filtered out, so "a,,b" gives [a, b] and an empty result
                    // adds nothing.
                    if (isNotEmpty()) {
                        answerIds.addAll(this)
                    }
                }

        for (i in answerIds.indices) {
            // Every adapter gets the same answerIds list and its own start index.
            imageItems.add(PicturePreviewAdapter(activity, answerIds, i, R.layout.item_image_homework))
        }


        overallComment = AppUtils.orDefault(job.overallComment, "无")
        overallLevel = job.overallLevel ?: 0f
        contentLevel = job.contentLevel ?: 0f
        expressLevel = job.expressLevel ?: 0f
        writeLevel = job.writeLevel ?: 0f

        // If any objective question was found, the correction end time is shown; otherwise the
        // commit time is shown. A null value becomes an empty string.
        timeText = if (hasObjective) {
            job.correctEndTimeText
        } else {
            job.commitTimeText
        } ?: ""

    }
}
