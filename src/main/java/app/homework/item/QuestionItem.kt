/*
 * Provides a list item for a top-level question. When created, it builds one QuestionChildItem per
 * child and passes on the same editable flag and detail callback. setAllChecked copies the checked
 * state to itself and every child and refreshes each background binding.
 */
package app.homework.item

import app.util.toChineseNumber
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.homework.bean.Question
import com.talmedor.homework.bean.isChoose
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class QuestionItem(val mode: Question,
                   val editable:Boolean,
                   val detail: (String) -> Unit) : ItemAdapter.AdapterItem() {

    // 同时更新自身与所有子题的选中状态
    fun setAllChecked(checked: Boolean) {
        this.checked = checked
        notifyPropertyChanged(BR.bgDrawable)
        children.forEach {
            it.checked = checked
            it.notifyPropertyChanged(BR.bgDrawable)
        }
    }

    val layoutId = R.layout.item_question
    // 数据绑定变量 id
    val viewType = 89

    var checked = false
    var textColor = ToastUtils.getColor(R.color.them)
    /**
     * A null number is shown as zero and converted with toChineseNumber inside the "第…题" label.
     */
    var numberText = "第${(mode.questionNumber ?: 0).toChineseNumber()}题"
    var isChoice = mode.isChoose()
    /**
     * This list is declared above init because property initializers and init run in declaration
     * order, so the list must exist before init fills it.
     */
    var children = arrayListOf<QuestionChildItem>()

    init {
        // Null children leave the list empty.
        mode.children?.forEach {
            children.add(QuestionChildItem(it, editable,detail))
        }
    }

    override fun getItemType() = layoutId

    override fun getBindingVariable() = viewType
}
