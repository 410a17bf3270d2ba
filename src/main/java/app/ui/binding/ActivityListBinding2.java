/*
 * Binds a ClockInItem to a header row, a title, a RecyclerView of its children and an empty-state
 * text, and opens the item's details screen when the header is clicked. setViewModel and the
 * model's change events only set bits in dirtyBits and request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose bits are set. When the child list
 * is null or empty the RecyclerView is hidden and the empty text shown, otherwise the reverse.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.vm.ClockInItem;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.clock.ActivityDetailsActivity;
import com.talmedor.comment.view.RectContainer;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ActivityListBinding2 extends ContentBinding2 {

    public final RectContainer containerView;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final RecyclerView recyclerList;
    public final TextView emptyText;
    public DetailsClickListener clickListener;
    // Bit flags of the bindings that still have to be re-evaluated.
    public long dirtyBits;

    public ActivityListBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the five tagged views of the layout, in the order the private
        // constructor casts them out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActivityListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Starts with every bit set; invalidateAll at the end narrows this to the single
        // full-refresh bit 4.
        this.dirtyBits = -1L;
        this.containerView = (RectContainer) bindings[0];
        this.containerView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.recyclerList = (RecyclerView) bindings[3];
        this.recyclerList.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(ClockInItem viewModel) {
        // Slot 0 subscribes to the model's change events, which come back through onFieldChange
        // with localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.mContent = viewModel;
        synchronized (this) {
            this.dirtyBits |= 1L;
        }

        this.notifyPropertyChanged(BR.itemClockIn);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        String name = null;
        boolean childrenIsEmpty = false;
        int listVisibility = 0;
        int emptyVisibility = 0;
        synchronized (this) {
            // Taking and clearing the bits under one lock keeps a change that arrives while the
            // views are being updated for the next pass instead of losing it.
            dirtyFlags = this.dirtyBits;
            this.dirtyBits = 0L;
        }

        DetailsClickListener headerClick = null;
        ClockInItem item = this.mContent;
        ArrayList children = null;
        // Mask 7 covers bit 1 (model replaced), bit 2 (task list changed) and bit 4
        // (invalidateAll). Mask 5 leaves out bit 2, so a task-list change alone refreshes the list
        // and visibilities but not the title or click handler: dirtyFlags 2 gives 2 & 5 = 0 and 2
        // & 7 = 2.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 5L) != 0L && item != null) {
                headerClick = clickListener;
                if (headerClick == null) {
                    headerClick = new DetailsClickListener();
                    clickListener = headerClick;
                }
                headerClick.item = item;
                name = item.getName();
            }
            if (item != null) {
                children = item.getChildren();
            }
            // A null children list counts as empty, so null or size 0 makes the list GONE and the
            // empty text VISIBLE.
            childrenIsEmpty = (children != null ? children.size() : 0) == 0;
            if ((dirtyFlags & 7L) != 0L) {
                if (childrenIsEmpty) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }
            listVisibility = childrenIsEmpty ? View.GONE : View.VISIBLE;
            emptyVisibility = childrenIsEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 5L) != 0L) {
            // With a null model, headerClick and name stay null, so the header gets a null
            // listener and the title is cleared.
            ViewUtils.setDebouncedClickListener(this.headerLayout, headerClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, name);
        }
        if ((dirtyFlags & 7L) != 0L) {
            app.dialog.ViewUtils.setItems(this.recyclerList, children);
            this.recyclerList.setVisibility(listVisibility);
            this.emptyText.setVisibility(emptyVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasPendingBindings = false;
        synchronized (this) {
            if (this.dirtyBits != 0L) {
                hasPendingBindings = true;
            }
        }

        return hasPendingBindings;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is not set by any change event and is part of both masks 5 and 7, so it forces
            // every view to refresh.
            this.dirtyBits = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModel(int fieldId) {
        // BR._all marks the model as replaced, itemTaskList gets its own bit, and any other
        // property is ignored by returning false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyBits |= 1L;
            }

            return true;
        } else if (fieldId == BR.itemTaskList) {
            synchronized (this) {
                this.dirtyBits |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this one variable id is handled; any other id returns false and the value is
            // not stored.
            case 94:
                setViewModel((ClockInItem) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * One instance is kept in clickListener and reused; each header rebind only swaps its item, so
     * a click reads the model of the latest rebind.
     */
    public static class DetailsClickListener implements View.OnClickListener {
        public ClockInItem item;

        @Override
        public void onClick(View view) {
            ClockInItem clockInItem = this.item;
            ActivityDetailsActivity.Companion companion = ActivityDetailsActivity.Companion;
            BaseActivity activity = clockInItem.activity;
            // A missing activity on the item fails with NullPointerException instead of starting
            // the screen.
            if (activity == null) {
                throw new NullPointerException();
            }
            // Starts the details screen for this item's activity id, passing the fixed value 2.
            companion.start(activity, clockInItem.getActivityId(), 2);
        }

    }

}
