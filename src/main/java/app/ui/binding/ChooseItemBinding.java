/*
 * Binds one SchoolGroupItem row: a school name, a check icon that follows the item's all-selected
 * state, a tap area that forwards clicks to the item, and a container filled from the item's class
 * list. Setters and change callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views each
 * bit governs. The image view comes in through the AvatarBinding2 super constructor, and the item
 * is kept in the inherited model field.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.order.cart.SchoolGroupItem;

import com.talmedor.app.student.R;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ChooseItemBinding extends AvatarBinding2 {

    // views
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutCheck;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout layoutList;
    // variables
    @Nullable
    public ChooseClickHandler clickHandler;

    public ChooseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five tagged views into an array indexed by binding
        // position, with no included layouts and no extra id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ChooseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One local field slot is reserved, for the observed item registered in setItem.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
        );
        // Clearing each tag removes the marker mapBindings used to find the view; invalidateAll at
        // the end then schedules the first full bind.
        imageView.setTag(null);
        this.layoutFirst = (LinearLayout) bindings[0];
        this.layoutFirst.setTag(null);
        this.layoutCheck = (LinearLayout) bindings[1];
        this.layoutCheck.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.layoutList = (LinearLayout) bindings[4];
        this.layoutList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set. In executeBindings it falls inside both the 0x7 and 0x5 masks, so a
            // full invalidate refreshes every view even when no item was set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable belongs to this layout; any other id returns false so the caller
        // knows nothing was applied.
        if (BR.item == variableId) {
            setItem((SchoolGroupItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SchoolGroupItem Item) {
        // Registering the item as local field 0 routes its property-change events to onFieldChange
        // with localFieldId 0, and from there to updateFieldFlag.
        updateRegistration(0, Item);
        this.model = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return updateFieldFlag(fieldId);
            }
        }
        return false;
    }

    public final boolean updateFieldFlag(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        // A checkAll change sets only 0x2, which is inside 0x7 but not 0x5, so only the check icon
        // is redrawn while the title, handler and class list stay as they were.
        if (fieldId == BR.checkAll) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock lets a change that arrives during this
            // pass set fresh bits for a later pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArrayList modelClasses;
        SchoolGroupItem item = this.model;
        Drawable modelSelectedDrawable = null;
        String modelSchoolName = null;
        boolean modelSelected = false;
        ChooseClickHandler handler;

        if ((dirtyFlags & 0x7L) != 0) {
            // Name, handler and classes are read only when the item itself changed or everything
            // was invalidated; with a null item they stay null and are applied as null below.
            if ((dirtyFlags & 0x5L) != 0 && item != null) {
                modelSchoolName = item.getSchoolName();
                handler = this.clickHandler;
                if (handler == null) {
                    // The handler is created once, then re-pointed at the current item on every
                    // bind, so the same listener instance is reused when the row is rebound to
                    // another item.
                    handler = new ChooseClickHandler();
                    this.clickHandler = handler;
                }
                handler.value = item;
                modelClasses = item.getClasses();
            } else {
                handler = null;
                modelClasses = null;
            }
            if (item != null) {
                modelSelected = item.getAllSelected();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= modelSelected ? 0x10L : 0x8L;
            }
            // A null item leaves modelSelected false, so the unchecked drawable is shown.
            modelSelectedDrawable = getDrawableFromResource(imageView, modelSelected ? R.drawable.ic_choose_white_check : R.drawable.ic_choose_white);
        } else {
            modelSchoolName = null;
            handler = null;
            modelClasses = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.imageView.setImageDrawable(modelSelectedDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewUtils.setDebouncedClickListener(this.layoutCheck, handler);
            TextViewBindingAdapter.setText(this.titleText, modelSchoolName);
            app.dialog.ViewUtils.inflateItems(this.layoutList, modelClasses);
        }
    }

    /**
     * Forwards a click on the check area to the bound item's click method; value is assigned in
     * executeBindings before the listener is attached to the view.
     */
    public static class ChooseClickHandler implements android.view.View.OnClickListener{
        public SchoolGroupItem value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0);
        }
    }
    // dirty flag
    public long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.selected
        flag 2 (0x4L): null
        flag 3 (0x8L): item.selected is false
        flag 4 (0x10L): item.selected is true
    flag mapping end*/
}
