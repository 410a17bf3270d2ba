package app.homework.action

import app.dialog.binding2.BindingDialogFragment
import com.talmedor.homework.activity.HomeworkActivity

class BackToHomeCallback(private val activity: HomeworkActivity) : Function1<BindingDialogFragment, Unit> {

    override fun invoke(dialog: BindingDialogFragment) {
        // The dialog is dismissed first, then the activity closes (its default back handling).
        dialog.dismiss()
        activity.finish()
    }
}
