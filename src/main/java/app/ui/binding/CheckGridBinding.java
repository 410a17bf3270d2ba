/*
 * Abstract binding base for a layout with two check boxes, a frame, a linear layout and a
 * GridRadioGroup. The constructor passes its first three arguments to ViewDataBinding and stores
 * the views the caller already found. Subclasses must supply setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.home2.VipCourseViewModel;

import com.talmedor.comment.view.GridRadioGroup;

public abstract class CheckGridBinding extends ViewDataBinding {

    public final CheckBox checkAll;
    public final CheckBox checkItem;
    public final FrameLayout container;
    public final LinearLayout layoutGrid;
    public final GridRadioGroup gridRadioGroup;

    public VipCourseViewModel viewModel;

    public CheckGridBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkAll, CheckBox checkItem, FrameLayout container, LinearLayout layoutGrid, GridRadioGroup gridRadioGroup) {
        super(bindingComponent, root, localFieldCount);
        this.checkAll = checkAll;
        this.checkItem = checkItem;
        this.container = container;
        this.layoutGrid = layoutGrid;
        this.gridRadioGroup = gridRadioGroup;
    }

    /**
     * Abstract, so each concrete binding decides how a VipCourseViewModel reaches these views.
     */
    public abstract void setViewModel(VipCourseViewModel viewModel);
}
