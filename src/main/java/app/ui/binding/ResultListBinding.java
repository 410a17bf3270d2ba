/*
 * Fills a linear layout inside a scroll view with views for a list of adapter items. setChapters
 * (or setVariable with the items id) stores the list, sets dirty bit 0x1 and requests a rebind,
 * and invalidateAll sets bit 0x2. executeBindings clears the bits under the lock and, if either
 * was set, hands the layout and the list to an inflating helper.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;


public class ResultListBinding extends ChapterListBinding  {

    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ResultListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ResultListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observed slots: the list is a plain ArrayList and never registered, so
        // onFieldChange has nothing to receive.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.items == variableId) {
            // The cast only checks for ArrayList; the element type is not checked at runtime, and
            // anything other than an ArrayList throws ClassCastException.
            setChapters((java.util.ArrayList<app.page.list.ItemAdapter.AdapterItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapters(@Nullable java.util.ArrayList<app.page.list.ItemAdapter.AdapterItem> Items) {
        // The binding keeps the caller's list reference, so later in-place edits are seen only on
        // the next rebind.
        this.chapters = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so changing the list in place never rebinds. Call setChapters again
        // instead.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the locked block; a null list is passed on as null when setChapters was never
        // called.
        java.util.ArrayList<app.page.list.ItemAdapter.AdapterItem> items = chapters;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for bit 0x1 or 0x2, so the layout is rebuilt from the list on every bind pass
            // that has any bit set.
            ViewUtils.inflateItems(this.mboundView1, items);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): null
    flag mapping end*/
}
