/*
 * Runs when a confirm action fires, closing the dialog and then opening city selection.
 */
package app.school

import app.dialog.binding2.BindingDialogFragment
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.home.SelectCityActivity

class DialogConfirmListener(private val owner: BaseActivity) : (Any) -> Unit {
    override fun invoke(dialog: Any) {
        (dialog as BindingDialogFragment).dismiss()
        SelectCityActivity.openCitySelect(owner)
    }
}
