/*
 * Abstract ViewDataBinding base holding the AlertDialogViewModel that DialogAlertBinding.setModel
 * writes and executeBindings reads.
 */
package app.dialog.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.alert.AlertDialogViewModel;

public abstract class DialogBindingBase extends ViewDataBinding {
	public AlertDialogViewModel model;

	public DialogBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
