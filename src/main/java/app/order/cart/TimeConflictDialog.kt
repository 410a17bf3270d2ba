/*
 * Fills an option dialog listing classes that share a class time; cancel only closes it, while
 * confirm dismisses it and then runs onConfirm.
 */
package app.order.cart

import app.ui.dialog.OptionDialogModel

internal class TimeConflictDialog(
    private val classNames: Array<String>,
    private val onConfirm: () -> Unit
) : (OptionDialogModel) -> Unit {
    override fun invoke(model: OptionDialogModel) {
        model.keyword = "下述班级上课时间相同，确定要勾选吗？"
        model.setItems(classNames)
        model.setCancel()
        model.setConfirm {
            it.dismiss()
            onConfirm()
        }
    }
}
