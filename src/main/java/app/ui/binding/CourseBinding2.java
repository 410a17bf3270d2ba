/*
 * Abstract data-binding base holding a GradeSelectDialog model. A concrete binding must supply
 * setModel, the setter declared for it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.select.GradeSelectDialog;

public abstract class CourseBinding2 extends ViewDataBinding {

    public GradeSelectDialog model;

    public CourseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(GradeSelectDialog model);
}
