/*
 * Abstract base for a clock details layout that holds its MyListView and a ClockDetails model;
 * ClockDetailsScreenBinding implements setClock to store the model and request a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talmedor.view.MyListView;
import com.talmedor.vm.clock.ClockDetails;

public abstract class ClockDetailsBinding extends ViewDataBinding {
    public final MyListView clockList;
    public ClockDetails clock;

    public ClockDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, MyListView clockList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockList = clockList;
    }

    public abstract void setClock(ClockDetails clock);
}
