/*
 * Secondary-button action for the select-city alert: it dismisses the dialog, then opens the city
 * picker through the builder's HomeViewModel.
 */
package app.home2

import app.dialog.binding2.BindingDialogFragment

class SelectCityDialogAction(private val builder: SelectCityDialogBuilder) : (BindingDialogFragment) -> Unit {
    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        builder.parent.openCityPicker()
    }
}
