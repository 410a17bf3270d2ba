/*
 * Provides a binding item for a sub-question. It holds the sub-question's number, choice flag and
 * a checked state that the parent QuestionItem sets.
 */
package app.homework.item

import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.homework.bean.Question
import com.talmedor.homework.bean.isChoose
import com.selrevan.mylibrary.ToastUtils

class QuestionChildItem(
    val mode: Question,
    val editable:Boolean,
    val detail: (String) -> Unit
) : ItemAdapter.AdapterItem() {

    val layoutId = R.layout.item_question_child
    // 数据绑定变量 id
    val viewType = 89

    var checked = false
    var textColor = ToastUtils.getColor(R.color.them)
    /**
     * A null questionNumber is shown as "0".
     */
    var numberText = "${mode.questionNumber ?: 0}"
    var isChoice = mode.isChoose()

    override fun getItemType() = layoutId

    override fun getBindingVariable() = viewType
}
