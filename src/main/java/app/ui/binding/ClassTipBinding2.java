/*
 * Binds a VideoHeaderItem's title and tip into two TextViews using the androidx data binding
 * cycle. Setting the item or a whole-object change notice sets bit 0 of dirtyFlags and requests a
 * rebind. executeBindings later takes and clears the flags under the object lock and writes both
 * texts. The constructor maps the views before invalidateAll schedules the first full pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.detail.VideoHeaderItem;
import com.talmedor.app.student.BR;

public class ClassTipBinding2 extends ItemCardBinding {

    // views
    public final FrameLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    // bit 0: tip info changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    public ClassTipBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings finds three bound views under the root; slots 0 to 2 are the root
        // FrameLayout, the title and the subtitle, and each view's mapping tag is cleared
        // afterwards.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the texts are written even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. Bit 1 alone is enough, because executeBindings tests bit 0
            // and bit 1 together with mask 0x3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the item variable id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.item == variableId) {
            setTipInfo((VideoHeaderItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setTipInfo(VideoHeaderItem item) {
        // Observes the item in slot 0, the only slot onFieldChange reacts to.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // A change notice from the item causes a rebind only when it reports the whole object
        // (BR._all). A single-property notice returns false.
        return markDirty(fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives while the views are
            // being written sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String tipInfoTitle = null;
        String subtitleTextAndroidTe = null;
        VideoHeaderItem item = this.mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both texts stay null and are written as null.
                if (item != null) {
                    // read tipInfo.title
                    tipInfoTitle = item.getTitle();
                    // read tipInfo.tip
                    subtitleTextAndroidTe = item.getTip();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tipInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextAndroidTe);
        }
    }

    public final boolean markDirty(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
