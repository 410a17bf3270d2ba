/*
 * Submits answers for the presenter's job. The answers are joined with commas, so ["A","B"]
 * becomes "A,B", the code and job id are copied from getJob(), and the activity is finished when
 * the request calls back.
 */
package app.homework

import app.base.RequestUtils
import com.talmedor.homework.bean.AnswerHomework

class AnswerSubmitCallback(private val presenter: HomeworkResultViewModel) : (ArrayList<String>) -> Unit {
    override fun invoke(answers: ArrayList<String>) {
        val homework = AnswerHomework().apply {
            csItemCode = presenter.getJob().csItemCode
            jobId = presenter.getJob().jobId
            subAnswerResult = answers.joinToString(",")
        }
        RequestUtils.answerHomework(presenter, homework) { presenter.activity!!.finish() }
    }
}
