package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.MessageItemModel;

/**
 * Base binding with only a MessageItemModel field and no abstract setter.
 */
public abstract class TitleBinding2 extends ViewDataBinding {
    public MessageItemModel data;

    public TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
