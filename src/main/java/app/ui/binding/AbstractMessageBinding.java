/*
 * Declares a binding base that holds an UpdateDialog in the public message field, and leaves to
 * subclasses the setMessage setter through which it is assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.UpdateDialog;

public abstract class AbstractMessageBinding extends ViewDataBinding {

    public UpdateDialog message;

    public AbstractMessageBinding(Object bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setMessage(UpdateDialog message);

}
