/*
 * Binds a district title row to a DistrictItem. The district name fills titleText, and a debounced
 * TitleClickListener is attached to the root layout. setTitle and markDirty set bit 0x1, and
 * invalidateAll sets 0x2. executeBindings refreshes the text and listener when either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.DistrictItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * Binding for a district title item.
 */
@SuppressWarnings("ALL")
public class TitleItemBinding extends PanelBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView titleText;
    public TitleClickListener listener;
    /**
     * The constructor's invalidateAll replaces the initial -1 with 0x2, so the first pass binds
     * everything.
     */
    public long dirtyFlags = -1L;

    public void setTitle(DistrictItem title) {
        updateRegistration(0, title);
        this.mPanel = title;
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
            setTitle((DistrictItem) variable);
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

        String titleDistrictName; // title.getDistrictName()
        DistrictItem title = this.mPanel;
        TitleClickListener titleClickAndroidViewViewOnClickListenerFlag = null; // title

        // Example: with a null item the name is null and a null listener is passed, clearing both
        // the text and the click handler.
        if ((dirtyFlags & 0x3L) != 0 && title != null) {
            // The listener is created once and repointed to the current item, so a recycled row
            // reacts for the item it shows.
            TitleClickListener titleClick = listener;
            if (titleClick == null) {
                titleClick = new TitleClickListener();
                listener = titleClick;
            }
            titleClick.item = title;

            titleClickAndroidViewViewOnClickListenerFlag = titleClick;
            titleDistrictName = title.getDistrictName();
        } else {
            titleDistrictName = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setDebouncedClickListener(this.rootLayout, titleClickAndroidViewViewOnClickListenerFlag);
            TextViewBindingAdapter.setText(this.titleText, titleDistrictName);
        }
    }

    public static class TitleClickListener implements View.OnClickListener {
        public DistrictItem item;

        @Override
        public void onClick(android.view.View arg0) {
            // Throws NullPointerException when no item is attached or the view is null.
            if (item == null) throw null;
            if (arg0 == null) {
                throw new NullPointerException("view");
            }
        }
    }

    public TitleItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // Two views: the root at index 0 and the title TextView at index 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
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
        // Only a full property change on the item marks it dirty. Any other property id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
