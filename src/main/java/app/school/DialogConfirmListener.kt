package app.school

import app.dialog.binding2.BindingDialogFragment
import com.talmedor.activity.home.ClassPickerDialogInit
import com.talmedor.activity.home.SelectCityActivity

class DialogConfirmListener(private val owner: ClassPickerDialogInit) : (Any) -> Unit {
    /**
     * Throws unless the dialog is a BindingDialogFragment, which is closed before the city picker
     * opens.
     */
    override fun invoke(dialog: Any) {
        (dialog as BindingDialogFragment).dismiss()
        SelectCityActivity.start(owner.activity)
    }
}
