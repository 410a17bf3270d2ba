/*
 * Binds a ShareDetailViewModel to a screen with four text views, a RecyclerView and an included
 * common title binding. A model attached through setVariable or setModel is observed as slot 0.
 * Its property changes arrive in onFieldChange, which sets one bit of mDirtyFlags per property.
 * executeBindings takes and clears those bits under the object lock, refreshes only the views
 * whose masks match, and then flushes the included title. invalidateAll forces a full refresh of
 * this binding and the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.talmedor.app.student.R;

import app.share.databinding.CommonTitleBinding;
import app.coupon.choose.ShareDetailViewModel;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class OrderItemsBinding extends SelectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are seven view slots; slot 6 holds the included common_title layout, attached
        // under the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[] {"common_title"},
                new int[] {6},
                new int[] {R.layout.common_title});
        // No view here is looked up by id alone, so every slot is filled through its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CommonTitleBinding commonTitle;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RecyclerView itemList;

    /**
     * Maps the root hierarchy into a seven-entry array whose indices match the slots declared in
     * sIncludes.
     */
    public OrderItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the model that setModel registers.
        super(bindingComponent, root, 1
            );
        this.commonTitle = (CommonTitleBinding) bindings[6];
        // Links the included title binding to this one as its parent.
        setContainedBinding(this.commonTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared after lookup so the mapping tag does not stay on the view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.itemList = (RecyclerView) bindings[5];
        this.itemList.setTag(null);
        setRootTag(root);
        // A full invalidation at the end of construction makes the first pass fill every view,
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x20 means "everything": every mask in executeBindings contains it, so this bit
        // alone refreshes all five views and the title.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding has any bit set or the included title still has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.mode is accepted; any other id returns false, so the caller can tell this layout
        // does not use it. A non-null value of another type fails the cast.
        if (BR.mode == variableId) {
            setModel((ShareDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShareDetailViewModel Model) {
        // Observes the new model as slot 0, replacing any earlier one, so its property changes
        // reach onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 marks a replaced model. Every mask contains it, so a new model refreshes
            // every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        // Schedules executeBindings rather than running it now, so several changes merge into one
        // pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included title.
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the model, is the only observed slot; a true result tells the data binding
        // runtime a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
        }
        return false;
    }
    /**
     * Each model property gets its own bit: _all 0x1, totalPeople 0x2, refundPeople 0x4,
     * noRefundPeople 0x8, itemChangeShareList 0x10. Unknown ids change nothing and return false.
     */
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.totalPeople) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.refundPeople) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.noRefundPeople) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.itemChangeShareList) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelActiveCountText = null;
        java.lang.String modelQuitCountText = null;
        java.lang.String modelTotalText = null;
        java.lang.String modelClassName = null;
        ArrayList modelDetailItems = null;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves every read value null, so the views are cleared rather than left as
        // they were.
        ShareDetailViewModel model = this.model;

        // 0x3f is the union of all six bits; with none set, no getter is called.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is 0x20 | 0x08 | 0x01. A noRefundPeople change alone sets 0x08, so only this
            // read and the amountText write run, and the other views stay untouched.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read model.activeCountText
                    modelActiveCountText = model != null ? model.getActiveCountText() : null;

            }

            if ((dirtyFlags & 0x25L) != 0) {

                    // read model.quitCountText
                    modelQuitCountText = model != null ? model.getQuitCountText() : null;

            }

            if ((dirtyFlags & 0x21L) != 0) {

                    // read model.className
                    modelClassName = model != null ? model.getClassName() : null;

            }

            if ((dirtyFlags & 0x23L) != 0) {

                    // read model.totalText
                    modelTotalText = model != null ? model.getTotalText() : null;

            }

            // 0x31 adds bit 0x10, so an itemChangeShareList change reloads the list without
            // touching any text.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read model.detailItems
                    modelDetailItems = model != null ? model.getDetailItems() : null;

            }
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // The title gets the model only on a full refresh or a new model, using the same mask
            // as the className read.
            this.commonTitle.setViewModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelClassName);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, modelTotalText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, modelQuitCountText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, modelActiveCountText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Passes the list, which may be null, to a helper that fills the RecyclerView.
            ViewUtils.setItems(this.itemList, modelDetailItems);
        }

        // Runs the included title's pending bindings after this binding's own views are written.
        executeBindingsOn(commonTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
