/*
 * Abstract binding for a renewals screen. It holds an action button, a container layout, a
 * RecyclerView of renewals and an empty-state text, plus a Renewals view model that subclasses
 * apply through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmedor.vm.home.Renewals;

public abstract class ActivityRenewalsBinding extends ViewDataBinding {

    public final Button actionButton;
    public final LinearLayout layoutContainer;
    public final RecyclerView renewalList;
    public final TextView emptyText;
    public Renewals mViewModel;

    /**
     * Views must be passed in the declared order (button, container, list, empty text), because
     * each parameter is stored straight into its matching final field.
     */
    public ActivityRenewalsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , LinearLayout layoutContainer
            , RecyclerView renewalList
            , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.layoutContainer = layoutContainer;
        this.renewalList = renewalList;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(Renewals viewModel);

}
