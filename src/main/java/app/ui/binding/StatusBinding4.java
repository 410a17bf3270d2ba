/*
 * Abstract data-binding base holding a mutable NoticeViewModel field. Its constructor only
 * forwards to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.NoticeViewModel;

public abstract class StatusBinding4 extends ViewDataBinding {

    public NoticeViewModel model;

    public StatusBinding4(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
