/*
 * Abstract base holding a card layout's image view, four text views and a ToolbarViewModel item.
 * Subclasses such as AboutActivityBinding pass the views in from their mapped array and implement
 * setItem to store the item and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;

public abstract class CardItemBinding extends ViewDataBinding {
    public final ImageView cover;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionView;
    public final TextView extraView;
    public ToolbarViewModel item;

    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cover, TextView titleText, TextView subtitleText, TextView actionView, TextView extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionView = actionView;
        this.extraView = extraView;
    }

    public abstract void setItem(ToolbarViewModel item);
}
