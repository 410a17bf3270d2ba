/*
 * Binds a TextView to a SelectableItem: it shows the item's value text, colors the background by
 * the checked state and forwards clicks to the item. Dirty bit 1 marks a new or wholly changed
 * item, 2 a change of property 180 and 4 the initial full pass. executeBindings clears them under
 * the lock; it recolors on any of them but resets the text and click listener only on 1 or 4.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmedor.app.student.R;

import app.coupon.vm.SelectableItem;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class TextViewBinding extends ValueBinding {
    /**
     * Reused listener: created on the first bind with an item, then pointed at the current item on
     * later item or full passes.
     */
    public ClickHandler mClickHandler;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 4.
     */
    public long mDirtyFlags = -1;
    public final TextView textView;

    public TextViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setItem(SelectableItem item) {
        // Moves observation slot 0 to the new item so its property changes reach onFieldChanged.
        updateRegistration(0, item);
        this.mValue = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String valueText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelectableItem selectableItem = this.mValue;
        long itemFlags = dirtyFlags & 7;
        int backgroundColor = 0;
        ClickHandler clickHandler = null;
        // Example: with only bit 2 set, the text branch is skipped, leaving valueText and
        // clickHandler null, but the background is still recomputed from getChecked.
        if (itemFlags != 0) {
            if ((dirtyFlags & 5) != 0 && selectableItem != null) {
                clickHandler = this.mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                    this.mClickHandler = clickHandler;
                }
                clickHandler.value = selectableItem;
                valueText = selectableItem.getValueText();
            } else {
                valueText = null;
            }
            boolean checked = false;
            if (selectableItem != null) {
                checked = selectableItem.getChecked();
            }
            if (itemFlags != 0) {
                if (checked) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // A checked item gets text_hint; an unchecked item, or no item, gets space.
            backgroundColor = ViewDataBinding.getColorFromResource(this.textView, checked ? com.talmedor.app.student.R.color.text_hint : com.talmedor.app.student.R.color.space);
        } else {
            valueText = null;
        }
        if ((7 & dirtyFlags) != 0) {
            this.textView.setBackground(new ColorDrawable(backgroundColor));
        }
        // Only bits 1 or 4 reach here, so a property-180 change never touches the text or the
        // listener.
        if ((5 & dirtyFlags) != 0) {
            ViewUtils.setDebouncedClickListener(this.textView, clickHandler);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, valueText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both masks in executeBindings, so the first pass writes
            // everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts the single variable id 89 and rejects all others.
        if (89 != variableId) {
            return false;
        }
        setItem((SelectableItem) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChanged(fieldId);
    }

    /**
     * BR._all sets 1 and field 180 sets 2; any other property returns false and causes no rebind.
     */
    public final boolean onFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 180) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * Forwards each click to whichever item was last stored in value, which executeBindings sets
     * before passing the handler to the view.
     */
    public static class ClickHandler implements View.OnClickListener {
        public SelectableItem value;

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
