/*
 * Writes the answers onto the given homework as a comma-joined string, changing that object in
 * place, and submits it. When the request calls back, it opens ResultActivity with the returned
 * value and finishes the owner's activity.
 */
package app.homework

import app.base.RequestUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.activity.HomeworkActivity
import com.talmedor.homework.activity.ResultActivity
import com.talmedor.homework.bean.AnswerHomework

class SubmitAnswerCallback(private val owner: HomeworkCardViewModel,
                           private val homework: AnswerHomework
) : (ArrayList<String>) -> Unit {
    override fun invoke(answers: ArrayList<String>) {
        homework.subAnswerResult = answers.joinToString(",")
        RequestUtils.answerHomework(owner, homework) {
            ResultActivity.start(owner.activity!!, it)
            owner.activity!!.finish()

            // Every HomeworkActivity still open is closed as well, so none remain under the result
            // screen.
            for (act in BaseActivity.activities) {
                if (act is HomeworkActivity)
                    act.finish()
            }
        }
    }
}
