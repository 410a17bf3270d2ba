/*
 * Holds the display and answering state for one question. The init block builds the score and
 * answer texts, the stem and analysis OptionItems, and the editability flag. For choice questions
 * it also creates one OptionItem per option. Each option's callback rebuilds
 * studentAnswerModel.studentAnswer as a string of option codes, adding or removing the tapped
 * code. For single-selection types 2 and 3 it also clears the other options. For non-choice
 * questions, setAnswerText turns comma-separated image ids into preview adapters and refreshes the
 * images binding.
 */
package app.homework

import com.talmedor.app.student.R
import app.homework.item.OptionItem
import app.preview.PicturePreviewAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.bean.Answer
import com.talmedor.homework.bean.Question
import com.talmedor.homework.bean.isChoose
import app.dialog.BaseViewModel
import app.util.AppUtils
import com.talmedor.app.student.BR

class QuestionViewModel(
        activity: BaseActivity,
        //练习题
        val question: Question,
        //显示模式
        private val displayMode: Int,
        val showTypeInTitle: Boolean
) : BaseViewModel(activity) {

    //分数
    val scoreText: String

    //正确答案与学生答案
    val answerDetail: String

    //得分
    val scoreDetail: String

    //是否选择题
    val isChoice: Boolean

    //题干
    val stemItem: OptionItem

    //选项
    val optionItems = ArrayList<OptionItem>()

    //解析
    val analysisItem: OptionItem

    //图片适配器，针对非选择题
    val imageItems = ArrayList<PicturePreviewAdapter>()

    //答案
    private var answerText: String? = null
    /**
     * 设置答案
     */
    fun setAnswerText(str: String?) {
        // For choice questions this only stores the text; the adapters are rebuilt only for
        // non-choice questions.
        answerText = str
        if (!isChoice) {
            imageItems.clear()
            // Each adapter gets the same list object, which keeps growing. For example, "a,,b"
            // yields adapters at index 0 and 1, both sharing [a, b] when the loop ends.
            val list = ArrayList<String>()
            answerText?.split(",")
                    ?.filter { it != "" }
                    ?.forEachIndexed { index, it ->
                        list.add(it)
                        // Needs a non-null activity, or the !! throws.
                        imageItems.add(PicturePreviewAdapter(activity!!, list, index, R.layout.item_image_homework))
                    }

            //刷新图片
            notifyPropertyChanged(BR.images)
        }
    }

    //是否可编辑
    val isAnswerEditable: Boolean

    init {
        //分数，总成绩
        scoreText = "${question.questionTotalScore?.toInt() ?: 0}分"

        //学生答案
        answerDetail = StringBuilder()
                .append("正确答案")
                .append(question.questionAnswer)
                .append("    你的答案")
                .append(AppUtils.orDefault(question.studentAnswerModel?.studentAnswer, "未作答"))
                .toString()

        // toInt truncates the answerScore, so 4.5 shows as "得分：4分".
        scoreDetail = "得分：${question.studentAnswerModel?.answerScore?.toInt() ?: 0}分"

        isChoice = question.isChoose()

        // With the type shown, a 5-point question's stem starts with "【", then the type text, then
        // " 5分】".
        stemItem = if (showTypeInTitle) {
            //显示题型
            val stemText = StringBuilder()
                    .append("【")
                    .append(question.questionTypeForShow)
                    .append(" ")
                    .append(question.questionTotalScore?.toInt() ?: 0)
                    .append("分】")
                    .append(question.questionStem)
                    .toString()
            OptionItem(stemText, false)
        } else {
            //不显示题型和分数
            OptionItem(question.questionStem ?: "", true)
        }

        // Mode 3 allows editing for every question; modes above 0 allow it only for choice
        // questions. For example, mode 1 makes a choice question editable but not a written one.
        isAnswerEditable = displayMode == 3 || (isChoice && displayMode > 0)

        //解析
        analysisItem = OptionItem(question.questionAnalysis ?: "", false)

        if (isChoice) {
            question.questionOptionsList?.apply {
                for (option in this) {
                    // The callback receives the tapped OptionItem and compares it with each option
                    // in the loop below.
                    optionItems.add(OptionItem(question, option, displayMode == 0) { text ->

                        //处理选择变化
                        if (question.studentAnswerModel == null) {
                            // Makes sure an Answer exists before studentAnswer is read with !!.
                            question.studentAnswerModel = Answer("")
                        }
                        var studentAnswer = question.studentAnswerModel!!.studentAnswer!!

                        for (item in optionItems) {
                            if (item == text) {
                                // Uses the tapped item's style as it stands when the callback
                                // runs: option_select adds its code, and any other style removes
                                // it.
                                if (item.style == OptionItem.OptionStyle.option_select) {
                                    //添加答案
                                    val code = item.option!!.code ?: ' '

                                    val newAnswer = StringBuilder().apply {
                                        // Appends without duplicates, in tap order. For example,
                                        // "A" plus a tap on C gives "AC", and tapping A again
                                        // leaves "A".
                                        if (studentAnswer.isNotEmpty()) {
                                            append(studentAnswer)
                                            if (!studentAnswer.contains(code)) {
                                                append(code)
                                            }
                                        } else {
                                            append(code)
                                        }
                                    }.toString()
                                    studentAnswer = newAnswer
                                } else {
                                    //去除答案
                                    val code = item.option!!.code ?: ' '

                                    val newAnswer = StringBuilder().apply {
                                        // Removes every copy of the code, so removing C from "ACD"
                                        // gives "AD". A null code is treated as ' '.
                                        for (i in studentAnswer.indices) {
                                            if (studentAnswer[i] != code) {
                                                append(studentAnswer[i])
                                            }
                                        }
                                    }.toString()
                                    studentAnswer = newAnswer
                                }
                            } else {
                                //另一个变为普通状态
                                if (question.questionType == 2
                                        || question.questionType == 3) {
                                    item.style = OptionItem.OptionStyle.option

                                    //去除答案
                                    val code = item.option!!.code ?: ' '

                                    val newAnswer = StringBuilder().apply {
                                        for (i in studentAnswer.indices) {
                                            if (studentAnswer[i] != code) {
                                                append(studentAnswer[i])
                                            }
                                        }
                                    }.toString()
                                    studentAnswer = newAnswer
                                }
                            }
                        }
                        // The rebuilt answer is written back once, after all options have been
                        // processed.
                        question.studentAnswerModel!!.studentAnswer = studentAnswer
                    })
                }
            }
        }
    }

}
