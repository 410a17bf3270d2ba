/*
 * Abstract data-binding base that only carries a nullable TaskInfoItem model. It holds no view
 * references, and its constructor passes its arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.TaskInfoItem;

public abstract class CounterBinding extends ViewDataBinding {

    // variables
    @Nullable
    public TaskInfoItem model;

    public CounterBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
