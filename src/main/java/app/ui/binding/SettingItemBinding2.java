/*
 * Abstract data-binding base holding a ClassItemViewModel. A concrete binding must supply
 * setModel, the setter declared for that model.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.detail.ClassItemViewModel;

public abstract class SettingItemBinding2 extends ViewDataBinding {

    public ClassItemViewModel model;

    public SettingItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(ClassItemViewModel model);
}
