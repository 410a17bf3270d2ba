/*
 * Abstract data-binding base holding a SelectClass model in mSelectClass; concrete bindings
 * implement setSelectClass to bind it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class SelectClassBinding extends androidx.databinding.ViewDataBinding {
    public com.talmedor.vm.home.SelectClass mSelectClass;
    public SelectClassBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setSelectClass(@Nullable com.talmedor.vm.home.SelectClass selectClasses);
}
