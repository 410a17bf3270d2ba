/*
 * Abstract data binding base that holds a FaqDialog as its item and declares no views; subclasses
 * must implement setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.FaqDialog;

public abstract class BaseQuestionBinding extends ViewDataBinding {
    public FaqDialog mItem;

    public BaseQuestionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(FaqDialog item);
}
