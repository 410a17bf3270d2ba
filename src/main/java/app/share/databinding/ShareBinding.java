/*
 * Abstract binding base for a layout made of a LinearLayout container, a title TextView and three
 * RelativeLayout entries, each captured once in a final field. Subclasses implement storing the
 * Share view model.
 */
package app.share.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.vm.Share;

public abstract class ShareBinding extends ViewDataBinding {
	public final LinearLayout container;

	public final TextView titleText;

	public final RelativeLayout shareFirst;

	public final RelativeLayout shareSecond;

	public final RelativeLayout shareThird;

	public Share mViewModel;

	/**
	 * The title argument is stored in titleText, and shareFirst, shareSecond and shareThird keep
	 * the order in which they are passed.
	 */
	public ShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout container, TextView title, RelativeLayout shareFirst,
			RelativeLayout shareSecond, RelativeLayout shareThird
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.titleText = title;
		this.shareFirst = shareFirst;
		this.shareSecond = shareSecond;
		this.shareThird = shareThird;
	}

	public abstract void setViewModel(
			Share viewModel);
}
