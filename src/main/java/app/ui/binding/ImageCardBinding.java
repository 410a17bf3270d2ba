/*
 * Abstract data-binding base for a card layout. The constructor passes the component, root view
 * and local field count to ViewDataBinding and keeps the icon ImageView, the RectImageView cover
 * and the title and subtitle TextViews as final fields. The MineViewModel item is bound through
 * setItem, which each subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.view.RectImageView;

import app.home2.MineViewModel;

public abstract class ImageCardBinding extends ViewDataBinding {
    public MineViewModel item;
    public final ImageView iconImage;
    public final RectImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, RectImageView coverImage, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(MineViewModel item);

}
