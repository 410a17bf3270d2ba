/*
 * Binds a CartViewModel to a selection bar made of a cart list, a select-all CheckBox, a view that
 * opens a DeleteDialogBuilder dialog, a selected-count label, and an included common_title binding
 * that receives the same model. Setting the model, or a change the model reports, ORs bits into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits and
 * updates only the views whose mask matches. Bit 0x1 means a new model or an all-properties
 * change, 0x2 checkAll, 0x4 selectNum and 0x8 a full invalidation. The CheckBox writes its state
 * back into the model through an inverse listener, and two reusable click listeners act on
 * whichever model was last bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.talmedor.app.student.R;

import app.base.RequestUtils;
import app.order.cart.CartViewModel;
import app.order.cart.DeleteDialogBuilder;
import app.share.databinding.CommonTitleBinding;

import java.util.ArrayList;
import app.util.AppUtils;
import com.talmedor.app.student.BR;

public class FragmentSelectBinding extends AvatarBinding4 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots, and slot 5, under the root at index 0, is filled by
        // inflating the common_title layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"common_title"},
                new int[]{5},
                new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    public FragmentSelectBinding.SubmitClickListener mModelSubmitOnClickModelAndroidViewViewOnClickListener;
    public FragmentSelectBinding.DialogClickListener mModelDialogOnClickModelAndroidViewViewOnClickListener;
    /**
     * All bits start set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    public long mDirtyFlags = -1L;
    public final CommonTitleBinding mboundView5;
    public final LinearLayout mboundView0;
    public final RecyclerView mboundView1;
    public final CheckBox mboundView2;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;

    public FragmentSelectBinding(DataBindingComponent bindingComponent, View root) {
        // The single local observable field, index 0, is the model registered in setModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        mboundView5 = (CommonTitleBinding) bindings[5];
        // Registers the included title binding as a child, so lifecycle and rebind calls below can
        // be forwarded to it.
        setContainedBinding(mboundView5);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags on mapped views are cleared; the root is then tagged with this binding by
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits are replaced by the
            // full-invalidation bit, which every mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending work here.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the cart variable is recognised; any other id returns false, which tells the caller
        // the variable was not taken.
        if (BR.cart == variableId) {
            setModel((CartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(CartViewModel Model) {
        // Observes the model as local field 0, so its property notifications reach onFieldChange;
        // setting a new model moves the registration to it.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cart);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel(fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to its dirty bit and returns true so a rebind is scheduled. Unknown
     * ids return false and leave the flags untouched.
     */
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.checkAll) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.selectNum) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CartViewModel model = this.model;
        boolean modelAllSelected = false;
        FragmentSelectBinding.SubmitClickListener submitClickListener;
        ArrayList modelCartItems;
        FragmentSelectBinding.DialogClickListener dialogClickListener;
        String androidStringSelectModelTotal;

        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0x9 covers a new model or a full invalidation. With a null model, the listeners
            // and the item list stay null, which clears them from the views below.
            if ((dirtyFlags & 0x9L) != 0L && model != null) {
                submitClickListener = mModelSubmitOnClickModelAndroidViewViewOnClickListener;
                if (submitClickListener == null) {
                    submitClickListener = new FragmentSelectBinding.SubmitClickListener();
                    mModelSubmitOnClickModelAndroidViewViewOnClickListener = submitClickListener;
                }
                // The listener objects are created once and reused; only their model reference is
                // updated on each bind.
                submitClickListener.value = model;
                modelCartItems = model.getCartItems();
                dialogClickListener = mModelDialogOnClickModelAndroidViewViewOnClickListener;
                if (dialogClickListener == null) {
                    dialogClickListener = new FragmentSelectBinding.DialogClickListener();
                    mModelDialogOnClickModelAndroidViewViewOnClickListener = dialogClickListener;
                }
                dialogClickListener.value = model;
            } else {
                submitClickListener = null;
                modelCartItems = null;
                dialogClickListener = null;
            }
            // Mask 0xb adds the checkAll bit, so a select-all change refreshes the checked state
            // without touching the list or the listeners.
            if ((dirtyFlags & 0xbL) != 0L && model != null) {
                modelAllSelected = model.getAllSelected();
            } else {
                modelAllSelected = false;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                // A null model shows a total of 0 in the select_num string.
                int modelTotal = model != null ? model.getTotal() : 0;
                androidStringSelectModelTotal = mboundView4.getResources().getString(R.string.select_num, modelTotal);
            } else {
                androidStringSelectModelTotal = null;
            }
        } else {
            androidStringSelectModelTotal = null;
            submitClickListener = null;
            modelCartItems = null;
            dialogClickListener = null;
        }
        // For example, after only selectNum changes the flags are 0x4, so this block and the
        // checked block are skipped and only the count text is rewritten.
        if ((dirtyFlags & 0x9L) != 0L) {
            mboundView5.setViewModel(model);
            app.dialog.ViewUtils.setItems(this.mboundView1, modelCartItems);
            app.common.ViewUtils.setDebouncedClickListener(this.mboundView2, submitClickListener);
            app.common.ViewUtils.setDebouncedClickListener(this.mboundView3, dialogClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelAllSelected);
        }
        // The inverse listener is attached only on full invalidation; it reads the current model
        // when it fires, so it does not need replacing when the model changes.
        if ((dirtyFlags & 0x8L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidStringSelectModelTotal);
        }
        // Runs the included title binding's pending updates after this binding's own views are
        // updated.
        executeBindingsOn(mboundView5);
    }

    // copies the CheckBox state back into model.allSelected
    public InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean allSelected = mboundView2.isChecked();
            CartViewModel model = FragmentSelectBinding.this.model;
            if (model != null) {
                model.setAllSelected(allSelected);
                // Notifying checkAll comes back through onChangeModel as bit 0x2, so the CheckBox
                // is rebound from the stored value.
                model.notifyPropertyChanged(BR.checkAll);
            }
        }
    };

    // Listener Stub Implementations
    public static class SubmitClickListener implements View.OnClickListener {
        public CartViewModel value;

        @Override
        public void onClick(View arg0) {
            // value is set during binding only when a model exists; with no model, the CheckBox
            // gets a null listener instead.
            CartViewModel model = this.value;
            // Applies the model's current select-all flag to the model's class items, then asks
            // the model to refresh.
            RequestUtils.checkAllItems(model.getClassItems(), model.getAllSelected());
            model.refresh();
        }
    }

    public static class DialogClickListener implements View.OnClickListener {
        public CartViewModel value;

        @Override
        public void onClick(View arg0) {
            CartViewModel model = this.value;
            // The first element of the returned pair is read as a count. The dialog opens only
            // when the count is above zero, so a count of zero makes the click do nothing.
            kotlin.Pair selected = RequestUtils.getCheckTriple(model.getClassItems());
            if (((Number) selected.getFirst()).intValue() > 0) {
                androidx.fragment.app.DialogFragment dialog = AppUtils.bindingDialog(new DeleteDialogBuilder(model, selected));
                FragmentActivity activity = model.activity;
                // The model must carry an activity whose fragment manager hosts the dialog;
                // without one, the click throws a NullPointerException.
                if (activity == null) {
                    throw new NullPointerException();
                }
                dialog.show(activity.getSupportFragmentManager(), "");
            }
        }
    }
}
