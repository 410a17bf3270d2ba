/*
 * Abstract data-binding base holding a StudentSelectModel. A concrete binding must supply
 * setModel, the setter declared for that model.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.StudentSelectModel;

public abstract class HomeworkBinding extends ViewDataBinding {

    public StudentSelectModel model;

    public HomeworkBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(StudentSelectModel model);
}
