/*
 * Base for bindings of a JobHeaderModel that keeps the item and two text views. The constructor
 * takes the title view before the subtitle view, so a subclass must pass them in that order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.homework.JobHeaderModel;

public abstract class TwoTextBinding extends ViewDataBinding {
    public JobHeaderModel item;
    public final TextView subtitleView;
    public final TextView titleView;

    public TwoTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
