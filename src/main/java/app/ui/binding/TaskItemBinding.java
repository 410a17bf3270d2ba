/*
 * Binds one task row to a TaskInfoItem with a dirty-bit scheme. setItem or invalidateAll sets
 * bits; executeBindings consumes them under the object lock and rewrites every view in a single
 * group. The item's mode picks the title and subtitle colours and the extraText background
 * drawable. A click listener created once and reused opens the task details screen for the bound
 * item.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.TaskInfoItem;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.clock.TaskDetailsActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectContainer;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class TaskItemBinding extends CounterBinding {

    /**
     * Created on the first bind with a non-null item and reused afterwards; each rebind only swaps
     * its value.
     */
    public TaskClickListener clickListener;

    /**
     * Pending bits: 0x1 means the model was replaced or changed as a whole (property id 0) and 0x2
     * comes from invalidateAll. Bits 0x4 to 0x80 are set only on the local copy inside
     * executeBindings. The initial -1 is overwritten by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final RectContainer rectContainer;
    public final LinearLayout rowLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView extraText;
    public final TextView statusText;
    public final ImageView iconView;

    public TaskItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Collects the layout's seven bound views by binding index; each cast below must match the
        // view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, null);
        this.rectContainer = (RectContainer) bindings[0];
        this.rectContainer.setTag(null);
        this.rowLayout = (LinearLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.extraText = (TextView) bindings[4];
        this.extraText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.iconView = (ImageView) bindings[6];
        this.iconView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Registers the item as observed field 0, stores it in the inherited model field, sets bit 0x1
     * and schedules a rebind.
     */
    public void setItem(TaskInfoItem item) {
        updateRegistration(0, item);
        this.model = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        TaskInfoItem item = this.model;
        // Both possible pending bits lead to the same full refresh, because this row has a single
        // view group.
        long itemDirty = dirtyFlags & 3L;
        String itemStatusText;
        TaskClickListener clickListener;
        String itemName;
        String itemExtraText;
        String itemTitle;
        int titleColor;
        int subtitleColor;
        Drawable icon;
        boolean useSelectedBackground;

        if (itemDirty != 0L) {
            int state;
            if (item != null) {
                // Getter-to-view mapping: getTitle to titleText, getName to subtitleText,
                // getDateRange to extraText, getStatusText to statusText and getStatusIcon to
                // iconView.
                icon = item.getStatusIcon();
                state = item.getMode();
                itemStatusText = item.getStatusText();
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new TaskClickListener();
                    this.clickListener = clickListener;
                }
                clickListener.value = item;
                itemName = item.getName();
                itemExtraText = item.getDateRange();
                itemTitle = item.getTitle();
            } else {
                itemTitle = null;
                itemStatusText = null;
                clickListener = null;
                itemName = null;
                itemExtraText = null;
                icon = null;
                state = 0;
            }

            // Mode 3 turns the title and subtitle gray, mode 2 selects the arrow drawable for the
            // extraText background, and a null item counts as mode 0.
            boolean finished = state == 3;
            useSelectedBackground = state == 2;
            if (itemDirty != 0L) {
                if (finished) {
                    dirtyFlags |= 8L | 32L;
                } else {
                    dirtyFlags |= 4L | 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                // Sets 0x80 or 0x40 to record which background getter is read below.
                dirtyFlags |= useSelectedBackground ? 128L : 64L;
            }

            titleColor = finished ? ViewDataBinding.getColorFromResource(this.titleText, R.color.text_gray)
                    : ViewDataBinding.getColorFromResource(this.titleText, R.color.text_content);
            subtitleColor = finished ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.text_gray)
                    : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.text_content);
        } else {
            icon = null;
            subtitleColor = 0;
            itemTitle = null;
            titleColor = 0;
            itemStatusText = null;
            clickListener = null;
            itemName = null;
            itemExtraText = null;
            useSelectedBackground = false;
        }

        // Only the getter for the chosen branch runs. Mode 2 sets 0x80, so getArrowIcon is read
        // and replaces the completed icon; any other mode sets 0x40 and reads getCompletedIcon. A
        // null item leaves the background null.
        Drawable selectedBackground = (0x80L & dirtyFlags) != 0L && item != null ? item.getArrowIcon() : null;
        Drawable extraBackground = (0x40L & dirtyFlags) != 0L && item != null ? item.getCompletedIcon() : null;
        long bindDirty = dirtyFlags & 3L;
        if (bindDirty != 0L) {
            if (useSelectedBackground) {
                extraBackground = selectedBackground;
            }
        } else {
            extraBackground = null;
        }

        if (bindDirty != 0L) {
            ViewUtils.setDebouncedClickListener(this.rowLayout, clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            this.titleText.setTextColor(titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemName);
            this.subtitleText.setTextColor(subtitleColor);
            this.extraText.setBackground(extraBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, itemExtraText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemStatusText);
            this.iconView.setImageDrawable(icon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((TaskInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateFieldIfChanged(fieldId);
        }
        return false;
    }

    /**
     * Only property id 0 (whole-model change) sets a bit. Specific property ids return false, so
     * the row refreshes only on a whole change, setItem or invalidateAll.
     */
    public final boolean updateFieldIfChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Opens the task details screen through TaskDetailsActivity.Companion.start with the item's
     * task id and name; it throws NullPointerException when the item has no activity.
     */
    public static class TaskClickListener implements View.OnClickListener {
        public TaskInfoItem value;

        @Override
        public void onClick(View view) {
            TaskInfoItem item = this.value;
            TaskDetailsActivity.Companion launcher = TaskDetailsActivity.Companion;
            BaseActivity activity = item.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            launcher.start(activity, item.getTaskId(), item.getName());
        }
    }
}
