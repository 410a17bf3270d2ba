/*
 * Abstract data-binding base for a layout with one FrameLayout container and a TabSwitchDialog
 * view model. How the view model is stored and bound is left to a concrete subclass through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coupon.choose.TabSwitchDialog;

public abstract class BaseFrameBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public TabSwitchDialog mViewModel;

    public BaseFrameBinding(Object bindingComponent, View root, int localFieldCount,
                            FrameLayout frameContainer) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }

    public abstract void setViewModel(@Nullable TabSwitchDialog viewModel);
}
