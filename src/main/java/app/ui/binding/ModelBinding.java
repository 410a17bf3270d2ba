/*
 * Abstract data-binding base holding a nullable ClassSelectViewModel. ClassListBinding2 extends it
 * and, in setModel, registers the model for change callbacks before requesting a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coupon.choose.ClassSelectViewModel;

public abstract class ModelBinding extends ViewDataBinding {

    // variables
    @Nullable
    public ClassSelectViewModel model;

    public ModelBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable ClassSelectViewModel Model);
}
