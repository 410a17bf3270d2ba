/*
 * Callback that sets the captured text as an alert dialog view model's message.
 */
package app.flow

import app.dialog.alert.AlertDialogViewModel

class AlertMessageSetter(
    private val message: String
) : (AlertDialogViewModel) -> Unit {

    override fun invoke(viewModel: AlertDialogViewModel) {
        viewModel.message = message
    }
}
