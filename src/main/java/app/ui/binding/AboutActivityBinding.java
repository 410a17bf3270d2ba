/*
 * Binds an about screen whose layout includes a shared title layout. The constructor maps the
 * inflated views into an array, hands the image and four text views to the card base class, and
 * wraps the included title in a nested binding. A ToolbarViewModel set through setItem or
 * setVariable is recorded with a dirty bit, and executeBindings later passes it to the nested
 * title binding and then runs that binding. Invalidation, pending checks and lifecycle owners are
 * forwarded to the nested title binding so both refresh together.
 */
package app.ui.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.share.databinding.CommonTitleBinding;
import app.dialog.ToolbarViewModel;
import com.talmedor.app.student.BR;

public class AboutActivityBinding extends CardItemBinding {
    /**
     * Seven slots: index 0 is the root, 1 the included title, and 2 to 6 the views mapped by id;
     * the size must match the count of 7 passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDE_PARAMS = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEW_IDS;

    static {
        // The include on the root puts the common title layout into slot 1, so mapBindings creates
        // a CommonTitleBinding there.
        INCLUDE_PARAMS.setIncludes(0, new String[] {"common_title"}, new int[] {1}, new int[] {com.talmedor.app.student.R.layout.common_title});
        VIEW_IDS = new SparseIntArray();
        // Maps view ids to slots 2 to 6, which the private constructor casts back to views;
        // changing a number here means changing the matching cast there.
        VIEW_IDS.put(com.talmedor.app.student.R.id.logo, 2);
        VIEW_IDS.put(com.talmedor.app.student.R.id.tvVersionName, 3);
        VIEW_IDS.put(com.talmedor.app.student.R.id.tvH1, 4);
        VIEW_IDS.put(com.talmedor.app.student.R.id.tvH2, 5);
        VIEW_IDS.put(com.talmedor.app.student.R.id.tvCopyright, 6);
    }

    public final CommonTitleBinding titleBinding;
    public final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation; starting at -1 keeps every bit set
     * until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public AboutActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDE_PARAMS, VIEW_IDS));
    }

    private AboutActivityBinding(DataBindingComponent bindingComponent, View root, Object[] i_bindings) {
        // A local field count of 1 gives one observable slot, id 0, which setItem registers the
        // item in.
        super(bindingComponent, root, 1, (ImageView) i_bindings[2], (TextView) i_bindings[6], (TextView) i_bindings[4], (TextView) i_bindings[5], (TextView) i_bindings[3]);
        this.titleBinding = (CommonTitleBinding) i_bindings[1];
        this.setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) i_bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing drops a pending item bit, since 0x2 alone already makes
            // executeBindings push the item.
            this.dirtyFlags = 0x2L;
        }
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title binding also counts, so either binding being dirty
        // reports true.
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setItem((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ToolbarViewModel item) {
        // Watches the new item in slot 0, replacing any earlier one, so its changes arrive through
        // onFieldChange.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :{
                return onChangeItem(fieldId);
            }
        }
        return false;
    }

    // fieldId 为 0 表示整个对象发生变化
    public final boolean onChangeItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving during binding
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarViewModel item = this.item;
        // Mask 0x3 covers both an item change and a full invalidation; right after construction
        // the flags are 0x2, so the title receives the item even while it is null.
        if ((dirtyFlags & 0x3L) != 0) {

                this.titleBinding.setViewModel(item);
        }
        // Runs the nested binding on every pass, since the title may have pending changes of its
        // own.
        executeBindingsOn(this.titleBinding);
    }

}
