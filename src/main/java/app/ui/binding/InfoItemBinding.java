/*
 * Binds an info row to a BusPathItem. Its title and description fill two TextViews, and a
 * debounced click on the inner contentLayout forwards to the item's click method. setInfo and
 * markDirty set bit 0x1, and invalidateAll sets 0x2. executeBindings refreshes the texts and the
 * listener whenever either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.BusPathItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * Binding for an info item with a title and a subtitle.
 */
@SuppressWarnings("ALL")
public class InfoItemBinding extends CardBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    /**
     * One listener per binding, created on the first bind that has an item and repointed to the
     * current item on each rebind.
     */
    public InfoClickListener listener;
    public long dirtyFlags = -1L;

    public void setInfo(BusPathItem info) {
        updateRegistration(0, info);
        this.mCard = info;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setInfo((BusPathItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Executes all binding expressions.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String infoDescription; // info.getDescription()
        BusPathItem info = this.mCard;
        InfoClickListener infoClickAndroidViewViewOnClickListenerFlag = null; // info
        String infoTitle; // info.getTitle()

        // With no item, both texts become null and a null listener is passed, which clears the
        // row.
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            infoTitle = info.getTitle();
            InfoClickListener infoClick = listener;
            if (infoClick == null) {
                infoClick = new InfoClickListener();
                listener = infoClick;
            }
            infoClick.item = info;

            infoClickAndroidViewViewOnClickListenerFlag = infoClick;
            infoDescription = info.getDescription();
        } else {
            infoTitle = null;
            infoDescription = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The click target is contentLayout rather than the root, so only the inner area
            // reacts.
            ViewUtils.setDebouncedClickListener(this.contentLayout, infoClickAndroidViewViewOnClickListenerFlag);
            TextViewBindingAdapter.setText(this.titleText, infoTitle);
            TextViewBindingAdapter.setText(this.subtitleText, infoDescription);
        }
    }

    public InfoItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views: root, contentLayout, title and subtitle, at indexes 0 to 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty(fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    public final boolean markDirty(int fieldId) {
        // Only a full property change marks the row dirty. A notification for a single property id
        // returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public static class InfoClickListener implements View.OnClickListener {
        public BusPathItem item;

        @Override
        public void onClick(android.view.View arg0) {
            // Delegates to the bound item. executeBindings sets item before it attaches the
            // listener.
            item.click(arg0);
        }
    }
}
