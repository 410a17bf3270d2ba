/*
 * Binds a screen made of a title include, an empty-state include and a RecyclerView to a
 * ShareGiftViewModel. setItem or setVariable stores the model, registers it for change callbacks
 * and sets a dirty bit, and onItemChanged adds bits when the model reports a field change.
 * executeBindings later takes and clears the bits under the object lock, then pushes only the
 * affected values into the views and the two included bindings. The bits are 0x1 for a new model
 * or whole-object change, 0x2 for field id 187, and 0x4 for a full refresh, which also fills the
 * fixed empty-state icon and text.
 */
package app.ui.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.share.databinding.CommonTitleBinding;
import app.share.databinding.EmptyTipBinding;
import app.coupon.choose.ShareGiftViewModel;

import com.talmedor.app.student.R;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class ClassListBinding extends ItemDetailBinding {

    /**
     * Slot 0 (the root) holds common_title at binding index 2 and layout_empty_tip at index 3.
     * mapBindings uses this table to place the included bindings into the array that the private
     * constructor reads.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"common_title", "layout_empty_tip"},
                new int[]{2, 3},
                new int[]{R.layout.common_title, R.layout.layout_empty_tip});
        sViewsWithIds = null;
    }

    public final CommonTitleBinding commonTitle;
    public final LinearLayout rootLayout;
    public final EmptyTipBinding emptyTip;
    public final RecyclerView classRecyclerView;

    public ClassListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns 4 entries: index 0 is the root LinearLayout, 1
        // the RecyclerView, and 2 and 3 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClassListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single slot 0 that setItem
        // registers.
        super(bindingComponent, root, 1
        );
        this.commonTitle = (CommonTitleBinding) bindings[2];
        setContainedBinding(this.commonTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyTip = (EmptyTipBinding) bindings[3];
        setContainedBinding(this.emptyTip);
        this.classRecyclerView = (RecyclerView) bindings[1];
        this.classRecyclerView.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-refresh
                // bit alone. 0x4 lies inside both the 0x7 and 0x5 masks, so every view is set on
                // the next pass.
                mDirtyFlags = 0x4L;
        }
        commonTitle.invalidateAll();
        emptyTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then each include. A pending change in either include
            // also counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        if (emptyTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.shareCenter is accepted. Any other id returns false so the caller can tell the
        // variable is not part of this layout.
        if (BR.shareCenter == variableId) {
            setItem((ShareGiftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ShareGiftViewModel item) {
        // updateRegistration on slot 0 moves the change listener from the old model to the new
        // one. Later field changes then arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareCenter);
        // requestRebind schedules executeBindings instead of running it immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
        emptyTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id is ignored.
        switch (localFieldId) {
        case 0 :
            return onItemChanged(fieldId);
        }
        return false;
    }
    public final boolean onItemChanged(int fieldId) {
        // fieldId 0 means the whole object changed and maps to bit 0x1, and id 187 maps to 0x2.
        // Any other field returns false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 187: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes made while this pass runs
            // land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareGiftViewModel item = this.item;
        ArrayList shareList = null;
        boolean shareListEmpty = false;
        int recyclerVisibility;

        // Bits 0x1, 0x2 or 0x4 all recompute the list-related values.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                shareList = item.getShareList();
            }
            boolean empty;
            int size;
            // A null list or null item gives size 0 and empty false: the recycler is hidden and
            // the empty tip is told not empty. A non-null empty list gives GONE and
            // setEmpty(true). A list of 3 gives VISIBLE and setEmpty(false).
            if (shareList != null) {
                empty = shareList.isEmpty();
                size = shareList.size();
            } else {
                empty = false;
                size = 0;
            }
            boolean noItems = size == 0;
            // The 0x10 and 0x8 bits mark the chosen branch in the local copy only and are never
            // written back to mDirtyFlags.
            if(noItems) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            recyclerVisibility = noItems ? View.GONE : View.VISIBLE;
            shareListEmpty = empty;
        } else {
            recyclerVisibility = 0;
        }
        // The title rebinds on a new model or a full refresh, not on field 187 alone.
        if ((dirtyFlags & 0x5L) != 0) {
            commonTitle.setViewModel(item);
        }
        // The icon and text come from resources, so they are set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            emptyTip.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_empty_class));

            emptyTip.setText(getRoot().getResources().getString(R.string.empty_share));
        }
        if ((dirtyFlags & 0x7L) != 0) {
                    emptyTip.setEmpty(Boolean.valueOf(shareListEmpty));
                    ViewUtils.setItems(classRecyclerView, shareList);
                    this.classRecyclerView.setVisibility(recyclerVisibility);
        }
        // Runs each include's pending bindings now, within this same pass.
        executeBindingsOn(commonTitle);
        executeBindingsOn(emptyTip);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
