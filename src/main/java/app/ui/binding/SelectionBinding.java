/*
 * Abstract data-binding base that carries a nullable ShareDetailViewModel and holds no view
 * references. Subclasses supply setModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coupon.choose.ShareDetailViewModel;

public abstract class SelectionBinding extends ViewDataBinding {

    // variables
    @Nullable
    public ShareDetailViewModel model;

    public SelectionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Abstract, so each concrete binding decides what assigning the share-detail model refreshes.
     */
    public abstract void setModel(@Nullable ShareDetailViewModel Model);
}
