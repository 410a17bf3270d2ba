/*
 * Abstract binding base for a ListActivity.ListViewModel. RecyclerListBinding implements the
 * setter, which observes the model and requests a rebind.
 */
package app.share.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.activity.ListActivity;

public abstract class ListBinding extends ViewDataBinding {
	public ListActivity.ListViewModel mViewModel;

	public ListBinding(Object _bindingComponent, View _root, int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setViewModel(
			ListActivity.ListViewModel viewModel);
}
