/*
 * Abstract binding base that captures the layout's FrameLayout once in a final field and leaves
 * storing the toolbar view model to subclasses such as FrameContentBinding.
 */
package app.share.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;

public abstract class FrameBinding extends ViewDataBinding {
	public final FrameLayout fl;

	public ToolbarViewModel mViewModel;

	public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout fl
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fl = fl;
	}

	public abstract void setViewModel(
			ToolbarViewModel viewModel);
}
