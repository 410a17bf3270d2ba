/*
 * Abstract binding base holding one TextView, fixed at construction, and a ToolbarViewModel whose
 * setter and rebinding are left to subclasses.
 */
package app.share.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;

public abstract class TextBinding extends ViewDataBinding {
	public final TextView textView;

	public ToolbarViewModel mViewModel;

	public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView text
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.textView = text;
	}

	public abstract void setViewModel(
			ToolbarViewModel viewModel);
}
