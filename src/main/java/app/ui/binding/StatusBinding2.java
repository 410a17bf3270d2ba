/*
 * Abstract data-binding base with no view fields; it forwards its constructor arguments and
 * declares a public TaskItem field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.TaskItem;

public abstract class StatusBinding2 extends ViewDataBinding {
    public TaskItem data;

    public StatusBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
