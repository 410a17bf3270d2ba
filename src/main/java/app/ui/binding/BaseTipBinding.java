/*
 * Abstract data-binding base whose only state is a QuestionItem view model field. Construction is
 * passed straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.QuestionItem;

public abstract class BaseTipBinding extends ViewDataBinding {

    public QuestionItem mViewModel;

    public BaseTipBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
