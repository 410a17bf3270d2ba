/*
 * Binds one TaskItem to a clock row made of a container and three text views. setClock stores the
 * item in the inherited data field, registers it for change events in slot 0 and sets dirty bit
 * 0x1, while invalidateAll sets bit 0x2. executeBindings takes and clears the dirty bits under the
 * lock. When either bit is set, it copies the index text, task name and clock text into the views
 * and attaches a reused click listener that opens the clock screen for that task.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.TaskItem;

import com.talmedor.activity.study.clock.ClockActivity;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ClockItemBinding extends StatusBinding2  {

    // views
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final LinearLayout container;
    public ClockClickListener clickListener;

    public ClockItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four views are mapped, and the array index of each view is fixed by the layout, so the
        // casts below depend on that order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the initial all-ones value, leaving only the
                // full-rebind bit that executeBindings treats like a new item.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.itemTask is handled; any other id returns false and leaves the bound item
        // unchanged.
        if (BR.itemTask == variableId) {
            setClock((TaskItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClock(TaskItem Clock) {
        updateRegistration(0, Clock);
        this.data = Clock;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemTask);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClock(fieldId);
        }
        return false;
    }
    public final boolean onChangeClock(int fieldId) {
        // Only a whole-object notification marks the row dirty; single-property ids return false,
        // so the row does not refresh for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public static class ClockClickListener implements View.OnClickListener {
        public ClockClickListener() {
        }

        public TaskItem clock;

        @Override
        public void onClick(View arg0) {
            // clock is not null here, because executeBindings attaches this listener only after
            // assigning it a non-null item.
            TaskItem clock = this.clock;
            ClockActivity.Companion.start(clock.activity, clock.getTaskId(), clock.getActivityName());
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String clockTaskName = null;
        String clockIndexText = null;
        ClockClickListener clickListener = null;
        String clockDuration = null;
        TaskItem clock = this.data;
            // With a null item the locals stay null, so the three texts and the click listener are
            // all bound to null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (clock != null) {
                    // read clock.taskName
                    clockTaskName = clock.getTaskName();
                    // read clock.indexText
                    clockIndexText = clock.getTaskIndexText();
                    // read clock.duration
                    clockDuration = clock.getClockText();
                    clickListener = this.clickListener;
                    if (clickListener == null) {
                        clickListener = new ClockClickListener();
                        // One listener is kept per row, and only its clock is replaced on each
                        // rebind.
                        this.clickListener = clickListener;
                    }
                    clickListener.clock = clock;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, clockIndexText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, clockTaskName);
            ViewUtils.setDebouncedClickListener(this.valueText, clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, clockDuration);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
