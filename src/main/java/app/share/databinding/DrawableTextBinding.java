/*
 * Abstract binding base that keeps a toolbar view model, an icon and a text in public fields.
 * Subclasses such as TitleTipBinding implement the setters to store each value and request a
 * rebind.
 */
package app.share.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;

public abstract class DrawableTextBinding extends ViewDataBinding {
	public ToolbarViewModel mViewModel;

	public Drawable mIcon;

	public String mText;

	public DrawableTextBinding(Object _bindingComponent, View _root, int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setViewModel(
			ToolbarViewModel viewModel);

	public abstract void setIcon(
			Drawable icon);

	public abstract void setText(
			String text);
}
