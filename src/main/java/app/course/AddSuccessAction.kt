package app.course

import app.selection.onSelectedIndex
import app.ui.toast

/**
 * Confirms the add with a toast, then routes later selected indexes to CourseIndexSetter.
 */
internal class AddSuccessAction(private val owner: CourseDetailViewModel) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        "添加成功".toast()
        onSelectedIndex(CourseIndexSetter(owner))
    }
}
