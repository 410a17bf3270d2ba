/*
 * Shows one homework job as a swipeable pager of question pages, with a guide page in front when
 * the job is still open (jobStatus 0). openHomeworkDetail asks the server for a job and, based on
 * jobStatus and jobInvalid, opens an empty notice, this activity or the result screen. onCreate
 * takes the job from saved state or the intent, builds the toolbar model and the page list, and
 * attaches a listener that keeps the toolbar title in step and opens the answer sheet on a swipe
 * past the end. It then jumps to the requested question. onNewIntent keeps the existing pages,
 * scrolls to the new question and passes a new subAnswerResult to every question page.
 */
package com.talmedor.homework.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import app.base.DrawableRes
import com.talmedor.app.student.R
import app.base.RequestUtils
import app.homework.action.BackToHomeCallback
import app.pager.QuestionPagerAdapter
import homework.callback.CommentCallback
import app.binding.BasePagerBinding
import homework.fragment.GuideFragment
import homework.fragment.MultipleQuestionFragment
import homework.fragment.SingleQuestionFragment
import app.dialog.MessageFragment
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.activity.EmptyActivity
import com.talmedor.comment.bean.CommentData
import com.talmedor.homework.bean.JobDetail
import app.util.AppUtils
import com.talmedor.app.student.BR

class HomeworkActivity : BaseActivity() {

    companion object {

        /**
         * Puts the job and the optional question id into the intent under "job" and "questionId",
         * the keys that onCreate and onNewIntent read back.
         */
        fun start(activity: BaseActivity, job: JobDetail, questionId: String?) {
            val intent = Intent(activity, HomeworkActivity::class.java)
            intent.putExtra("job", job)
            intent.putExtra("questionId", questionId)
            activity.startActivity(intent)
        }

        fun openHomeworkDetail(activity: BaseActivity, csItemCode: String) {
            // Error path: opens the empty screen with the server's message, or a default text when
            // no data arrived.
            class EmptyCommentCallback(private val activity: BaseActivity) : (CommentData?) -> Unit {
                override fun invoke(data: CommentData?) {
                    if (data != null) {
                        val code = data.code
                    }
                    val message = data?.message ?: "暂无课后作业"
                    EmptyActivity.start(activity, "课后作业", message, DrawableRes.ic_empty_curriculum)
                }
            }

            // Routing: jobStatus 0 with jobInvalid 1 shows the expired notice, jobStatus 0 with
            // jobInvalid 0 opens this activity with no target question, and every other case opens
            // ResultActivity; for example jobStatus 1 always goes to the result screen.
            class JobDetailCallback(private val activity: BaseActivity) : (JobDetail) -> Unit {
                override fun invoke(detail: JobDetail) {
                    if (detail.jobStatus == 0 && detail.jobInvalid == 1) {
                        EmptyActivity.start(
                            activity,
                            "课后作业",
                            "作业已过期",
                            DrawableRes.ic_empty_curriculum
                        )
                    } else if (detail.jobStatus == 0) {
                        // jobInvalid 1 is handled by the first branch, so the else here only sees
                        // other values, such as null.
                        if (detail.jobInvalid == 0) {
                            start(activity, detail, null)
                        } else {
                            ResultActivity.start(activity, detail)
                        }
                    } else {
                        ResultActivity.start(activity, detail)
                    }
                }
            }

            val callback = EmptyCommentCallback(activity)
            val callback2 = JobDetailCallback(activity)
            val parameters = hashMapOf(
                "studentCode" to RequestUtils.getStudentCode(),
                "csItemCode" to csItemCode
            )

            // The query carries the student code and the item code; CommentCallback wraps the
            // empty-screen handler as the interceptor, and JobDetailCallback is given to
            // executeSilently as the JobDetail consumer.
            val request = HttpCacheRequest("/hws/hw-answer/homework-detail")
            request.join(activity)
            request.body = null
            request.setParams(parameters)
            request.interceptor = CommentCallback(callback)
            request.executeSilently(callback2)
        }
    }

    /**
     * One page list shared by the adapter, the page listener, scrollToQuestion and onNewIntent;
     * index 0 is a GuideFragment only when the job was open when the pages were built.
     */
    val fragments = ArrayList<MessageFragment>()
    lateinit var binding: BasePagerBinding
    var job: JobDetail? = null
    var questionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both sources are read before super.onCreate, and saved state wins, so a recreated
        // activity keeps the job it had rather than the original extras.
        if (savedInstanceState != null) {
            job = savedInstanceState.getSerializable("job") as JobDetail?
            questionId = savedInstanceState.getString("questionId")
        } else {
            intent.extras?.let {
                job = it.getSerializable("job") as JobDetail?
                questionId = it.getString("questionId")
            }
        }
        super.onCreate(savedInstanceState)
        // Every later job!! in this class relies on this early exit.
        if (job == null) {
            finish()
            return
        }
        binding = AppUtils.bindContentView(this, R.layout.activity_homework)
        // Back goes through onBackPressed so the exit confirmation still applies; the right-hand
        // answer-sheet button text is only set for open jobs.
        binding.setData(object : ToolbarViewModel(this) {
            override fun onBackClick(view: View?) {
                onBackPressed()
            }

            override fun onMessageClick(view: View?) {
                job?.let { AnswerSheetActivity.start(this@HomeworkActivity, it) }
            }
        }.apply {
            leftText = job!!.jobInfo?.jobName ?: "课后作业"
            if (job!!.jobStatus == 0) {
                rightText = "答题卡"
            }
        })

        //Question and Guide Fragment
        if (fragments.isEmpty()) {
            // The guide page shifts every question one index to the right, which onPageSelected
            // accounts for.
            if (job!!.jobStatus == 0) {
                fragments.add(GuideFragment())
            }
            // A question without children gets its own single page; a question with children
            // becomes one multi-question page, which gets the question both as a property and in
            // its arguments.
            job!!.jobInfo?.questionList?.forEach { question ->
                if (question.children.isNullOrEmpty()) {
                    val messageFragment =
                        SingleQuestionFragment.newInstance(
                            question,
                            job!!.jobStatus ?: 0, job!!.subAnswerResult, false
                        )
                    fragments.add(messageFragment)
                } else {
                    // A null jobStatus is passed as 0, the same as in the single-question branch.
                    val jobStatus = job!!.jobStatus ?: 0
                    val subAnswerResult = job!!.subAnswerResult
                    val messageFragment = MultipleQuestionFragment()
                    messageFragment.question = question
                    val arguments = Bundle()
                    arguments.putSerializable("question", question)
                    arguments.putSerializable("jobStatus", jobStatus)
                    arguments.putString("subAnswerResult", subAnswerResult)
                    messageFragment.arguments = arguments
                    fragments.add(messageFragment)
                }
            }
        }

        binding.viewPager.adapter = QuestionPagerAdapter(supportFragmentManager, fragments)
        // Clearing first means exactly one listener is attached when the pager is set up.
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var dragging = false
            var position = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Keeps the last reported page index so that the idle state can tell whether the
                // user is on the final page.
                this.position = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // For open jobs only: a drag that returns to idle on the last page without
                // settling means the user pulled past the end, so the answer sheet opens. For
                // example, with 5 pages a drag released at index 4 opens it, while a fling to
                // another page passes through SETTLING, which clears the flag.
                if (job!!.jobStatus == 0) when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (dragging && position == fragments.size - 1) {
                            AnswerSheetActivity.start(this@HomeworkActivity, job!!)
                        }
                        dragging = false
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> dragging = true
                    ViewPager.SCROLL_STATE_SETTLING -> dragging = false
                }
            }

            override fun onPageSelected(position: Int) {
                // With a guide page, page p shows "p/(size-1)" and page 0 shows the job name;
                // without one it shows "p+1/size". For example, guide plus 4 questions at position
                // 2 gives "2/4", and 4 questions alone at position 2 gives "3/4".
                val hasGuide = fragments[0] is GuideFragment
                binding.data?.leftText = (
                    if (position == 0 && hasGuide) job!!.jobInfo?.jobName ?: "课后作业"
                    else if (hasGuide) {
                        "${position}/${fragments.size - 1}"
                    } else {
                        "${position + 1}/${fragments.size}"
                    }
                )
            }
        })

        scrollToQuestion()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The job is only replaced when the new intent carries one, but questionId is always
        // overwritten; the pages are not rebuilt, so they keep the questions they already have.
        job = intent.getSerializableExtra("job") as JobDetail? ?: job
        questionId = intent.getStringExtra("questionId")
        scrollToQuestion()

        // The answer result is only updated when the extra is present; it is stored on the job and
        // pushed to every question page.
        if (!intent.hasExtra("subAnswerResult")) return
        val subAnswerResult = intent.getStringExtra("subAnswerResult")
        job!!.subAnswerResult = subAnswerResult
        fragments.forEach {
            when (it) {
                is SingleQuestionFragment -> it.updateSubAnswerResult(subAnswerResult)
                is MultipleQuestionFragment -> it.updateSubAnswerResult(subAnswerResult)
            }
        }
    }

    /**
     * The first match wins and returns from the whole method; for a multi-question page the inner
     * pager also moves to the matching child index. If nothing matches, the current page stays as
     * it is.
     */
    fun scrollToQuestion() {
        fragments.forEachIndexed { index, fragment ->
            when (fragment) {
                is SingleQuestionFragment -> {
                    if (fragment.question?.questionId == questionId) {
                        binding.viewPager.currentItem = index
                        return
                    }
                }
                is MultipleQuestionFragment -> {
                    fragment.question?.children?.forEachIndexed { i, question ->
                        if (question.questionId == questionId) {
                            binding.viewPager.currentItem = index
                            fragment.setCurrentPage(i)
                            return
                        }
                    }

                }
            }
        }
    }

    override fun onBackPressed() {
        // Open jobs need confirmation: the primary button only closes the dialog, and the
        // secondary one runs BackToHomeCallback. Other jobs leave the normal way.
        if (job?.jobStatus == 0) {
            AppUtils.bindingDialog {
                message = "确定退出作业吗?"
                primaryText = "取消"
                primaryListener = null
                // let the bound dialog views pick up the new button values
                notifyPropertyChanged(BR.negative)
                secondaryText = "确定"
                secondaryListener = BackToHomeCallback(this@HomeworkActivity)
                notifyPropertyChanged(BR.positive)
            }.show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same keys that onCreate reads first on recreation.
        outState.putSerializable("job", job)
        outState.putString("questionId", questionId)
        super.onSaveInstanceState(outState)
    }
}
