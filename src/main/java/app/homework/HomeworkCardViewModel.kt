/*
 * Builds the answer card for a job detail. Saved answers are split out of the comma-separated
 * subAnswerResult, each gets an image preview adapter, and each question becomes a QuestionItem
 * marked checked when any saved answers exist. Clicking a question reopens HomeworkActivity at
 * that question id, passing the saved answers rejoined with commas, and finishes this activity.
 * hasObjectiveQuestion records whether any question has type 0, 4 or 7, at top level or among the
 * children of a type 8 question.
 */
package app.homework

import android.content.Intent
import com.talmedor.app.student.R
import app.homework.item.QuestionItem
import app.preview.PicturePreviewAdapter
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.activity.HomeworkActivity
import com.talmedor.homework.bean.JobDetail
import java.io.Serializable

class HomeworkCardViewModel(activity: BaseActivity, val jobDetail: JobDetail) : ToolbarViewModel(activity) {
    val questions = ArrayList<QuestionItem>()
    var selectedAnswers = ArrayList<String>()
    val images = ArrayList<PicturePreviewAdapter>()
    var hasObjectiveQuestion = false
        private set

    init {
        leftText = "答题卡"
        // Empty pieces are dropped, so "a,,b" yields [a, b] and "" yields nothing.
        jobDetail.subAnswerResult?.split(",")
                ?.filter { it != "" }
                ?.let {
                    if (it.isNotEmpty()) {
                        selectedAnswers.addAll(it)
                    }
                }
        for (i in 0 until selectedAnswers.size) {
            images.add(PicturePreviewAdapter(activity, selectedAnswers, i, R.layout.item_image_homework))
        }
        // Computed once, so every question shares the same checked state.
        val isChecked = selectedAnswers.isNotEmpty()
        val onItemClick: (String) -> Unit = {
            val selected = selectedAnswers.joinToString(",")
            val intent = Intent(activity, HomeworkActivity::class.java)
            intent.putExtra("job", null as? Serializable)
            intent.putExtra("questionId", null as? String)
            intent.putExtra("questionId", it)
            intent.putExtra("subAnswerResult", selected)
            activity.startActivity(intent)
            activity.finish()
        }
        jobDetail.jobInfo?.questionList?.forEach {
            questions.add(QuestionItem(it, false, onItemClick).apply { checked = isChecked })
            // Once a match is found, the remaining questions skip the type check.
            if (!hasObjectiveQuestion) {
                when (it.questionType) {
                    0, 4, 7 -> hasObjectiveQuestion = true
                    8 -> it.children?.forEach {
                        when (it.questionType) {
                            0, 4, 7 -> hasObjectiveQuestion = true
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
