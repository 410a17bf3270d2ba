/*
 * Abstract data-binding base for a layout with one Button and one TextView, kept as final fields
 * after the constructor forwards its other arguments to ViewDataBinding; subclasses implement
 * setItem for the CourseDetailViewModel item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.course.CourseDetailViewModel;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public CourseDetailViewModel item;
    public final Button actionButton;
    public final TextView labelText;

    public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    public abstract void setItem(CourseDetailViewModel item);

}
