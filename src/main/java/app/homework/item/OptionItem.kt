/*
 * Provides a rich-text row for a question. The row is either plain text or a stem title, or an
 * answer option whose style comes from comparing the option code with the student's answer and the
 * correct answer. Style changes notify the bound status and bg properties.
 */
package app.homework.item

import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.homework.bean.Question
import com.talmedor.homework.bean.QuestionOptions
import com.talmedor.app.student.BR

class OptionItem : ItemAdapter.AdapterItem {
    val layoutId = R.layout.item_rich_text
    // 数据绑定变量 id
    val viewType = 89

    /**
     * Assignments in the constructors also run through this setter, so the initial style sends the
     * same notifications.
     */
    var style = OptionStyle.no_bg
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
            notifyPropertyChanged(BR.bg)
        }

    val option: QuestionOptions?
    val text: String
    val onChoose: ((OptionItem) -> Unit)?
    val multiChoice: Boolean

    /**
     * Builds a text-only row with no option and no choose callback. isTitle selects the stem
     * style.
     */
    constructor(content: String, isTitle: Boolean = false) : super() {
        this.option = null
        text = content
        onChoose = null
        multiChoice = false
        style = if (isTitle) OptionStyle.stem else OptionStyle.no_bg
    }

    constructor(question: Question, questionOption: QuestionOptions, multiChoice: Boolean, choose: (OptionItem) -> Unit) : super() {
        this.option = questionOption
        text = "${questionOption.code}. ${questionOption.value}"
        this.onChoose = choose
        this.multiChoice = multiChoice
        // A choice counts as chosen when the student's answer string contains the option's code
        // character. For example, with the answer "AC", option C is chosen. A null code falls back
        // to a space.
        val chosen = (question.studentAnswerModel?.studentAnswer ?: "")
            .contains(questionOption.code ?: ' ')
        // Multiple-choice rows only show selected or unselected, never right or wrong.
        if (multiChoice) {
            style = if (chosen) OptionStyle.option_select else OptionStyle.option
        } else {
            // Example: with correct answer "B" and student answer "A", option A is chosen but not
            // right, so it gets option_error. Option B is right but not chosen, so it gets
            // option_right when questionType is 2 or 3, and option_select otherwise.
            val isRight = (question.questionAnswer ?: "").contains(questionOption.code ?: ' ')
            style = when {
                isRight -> {
                    if (chosen){
                        OptionStyle.option_right
                    }else{
                        when (question.questionType) {
                            2, 3 -> OptionStyle.option_right
                            else -> OptionStyle.option_select
                        }
                    }
                }
                chosen -> OptionStyle.option_error
                else -> OptionStyle.option
            }
        }
    }

    override fun getItemType() = layoutId

    override fun getBindingVariable() = viewType

    enum class OptionStyle {
        stem, no_bg, option, option_select, option_right, option_error
    }
}
