/*
 * Abstract base for an item layout built around one RectImageView, holding an ArticleItem model
 * field; it declares no setter for that model.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ArticleItem;

import com.talmedor.comment.view.RectImageView;

public abstract class RectImageBinding extends ViewDataBinding {
    public final RectImageView image;
    public ArticleItem imageModel;

    public RectImageBinding(Object _bindingComponent, View _root, int _localFieldCount, RectImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
