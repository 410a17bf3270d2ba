/*
 * Abstract binding base that fixes a ProgressBar and an AdvancedWebView in final fields at
 * construction. Subclasses such as WebPageBinding store the ToolbarViewModel, which they use only
 * for the title.
 */
package app.share.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;
import com.talmedor.comment.view.AdvancedWebView;

public abstract class ProgressWebBinding extends ViewDataBinding {
	public final ProgressBar pb;

	public final AdvancedWebView wv;

	public ToolbarViewModel mViewModel;

	public ProgressWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ProgressBar pb, AdvancedWebView wv
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.pb = pb;
		this.wv = wv;
	}

	public abstract void setViewModel(
			ToolbarViewModel viewModel);
}
