/*
 * Abstract binding that keeps a ToolbarViewModel in info and the title TextView passed in by the
 * subclass constructor; setInfo is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;

public abstract class TitleBinding extends ViewDataBinding {
    public ToolbarViewModel info;
    public final TextView titleText;

    public TitleBinding(Object bindingComponent, View root, int bindingIndex, TextView titleText) {
        super(bindingComponent, root, bindingIndex);
        this.titleText = titleText;
    }

    public abstract void setInfo(ToolbarViewModel info);
}
