/*
 * Fills an option dialog that lists classes held at different locations; cancel only closes it,
 * while confirm dismisses it and then runs onConfirm.
 */
package app.order.cart

import app.ui.dialog.OptionDialogModel

internal class LocationConflictDialog(
    private val classNames: Array<String>,
    private val onConfirm: () -> Unit
) : (OptionDialogModel) -> Unit {
    override fun invoke(model: OptionDialogModel) {
        model.keyword = "下述班级上课地点不同，确定要勾选吗？"
        model.setItems(classNames)
        model.setCancel()
        model.setConfirm {
            it.dismiss()
            onConfirm()
        }
    }
}
