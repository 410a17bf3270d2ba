package app.homework.action

import app.dialog.binding2.BindingDialogFragment
import com.talmedor.homework.activity.HomeworkActivity

class BackToHomeCallback(private val activity: OwnerRef) : Function1<BindingDialogFragment, Unit> {

    override fun invoke(dialog: BindingDialogFragment) {
        // The dialog is dismissed first, then the activity's default back handling runs.
        dialog.dismiss()
        HomeworkActivity.callBackPressedSuper(activity.homeworkActivity)
    }
}
