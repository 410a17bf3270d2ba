/*
 * Header for a question. The total score is truncated to an integer with 分 and is 0 when absent,
 * and a null stem becomes an empty OptionItem.
 */
package app.homework

import app.dialog.ToolbarViewModel
import app.homework.item.OptionItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.bean.Question

class QuestionHeaderModel(activity: BaseActivity, val question: Question) : ToolbarViewModel(activity) {
    val scoreText = "${question.questionTotalScore?.toInt() ?: 0}分"
    val stem = OptionItem(question.questionStem ?: "", true)
}
