/*
 * Abstract data-binding base that only carries a nullable ClassDetailChildItem model. It keeps no
 * views, and its constructor defers entirely to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.course.ClassDetailChildItem;

public abstract class PlainBinding extends ViewDataBinding {

    // variables
    @Nullable
    public ClassDetailChildItem model;

    public PlainBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
