/*
 * Secondary-button action for the no-course alert: it dismisses the dialog, then opens the city
 * picker through the builder's HomeViewModel.
 */
package app.home2

import app.dialog.binding2.BindingDialogFragment

class SwitchCityDialogAction(private val builder: NoCourseDialogBuilder) : (BindingDialogFragment) -> Unit {
    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        builder.homeViewModel.openCityPicker()
    }
}
