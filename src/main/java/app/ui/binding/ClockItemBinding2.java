/*
 * Binds a TaskStudentItem to a row with an avatar image, a name line and a summary line, and opens
 * a details screen when the row is clicked. setClock, onChangeClock and invalidateAll only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose bits are set. Bit 0x1 means the item was
 * replaced, 0x2 that its header property changed and 0x4 a full refresh. The avatar follows any of
 * them, but the texts and click listener follow only 0x1 or 0x4.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.TaskStudentItem;
import app.databinding.AvatarLoader;
import com.talmedor.activity.study.clock.ClockDetailsActivity;
import com.talmedor.bean.ClockList;
import com.talmedor.comment.view.RectImageView;
import androidx.databinding.DataBindingComponent;
import app.common.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

public class ClockItemBinding2 extends ImageItemBinding {
    public ClockDetailListener mClockDetailListener;
    /**
     * Starts with every bit set, so the first executeBindings pass refreshes every view even
     * before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TextView name;
    public final TextView time;

    public ClockItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped from the layout: index 0 the root row, 1 the avatar, 2 the name
        // text and 3 the summary text, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ClockItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is tracked, the item in slot 0; the avatar view is handed to
        // the superclass, which keeps it as image.
        super(bindingComponent, root, 1, (RectImageView) bindings[1]);
        (super.image).setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        (this.mboundView0).setTag((Object) null);
        this.name = (TextView) bindings[2];
        (this.name).setTag((Object) null);
        this.time = (TextView) bindings[3];
        (this.time).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setClock(final TaskStudentItem viewModel) {
        // Registers the item as observable field 0 so its property changes reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            (this).mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 alone is enough for the next pass to reload the avatar and rebind both texts and
        // the click listener.
        this.notifyPropertyChanged(BR.itemTaskStudentInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TaskStudentItem viewModel = this.viewModel;
        // changed covers bits 0x1, 0x2 and 0x4; with none of them set, for example dirtyFlags 0,
        // the pass leaves every view untouched.
        final long changed = dirtyFlags & 0x7L;
        String clockResultBeanHeadImage;
        String nameText;
        String summaryText;
        ClockDetailListener mClockDetailListener;
        if (changed != 0L) {
            // A null item yields a null image URL, while an item with no clock result or no head
            // image yields an empty string; either value is passed to AvatarLoader.loadAvatar
            // below.
            if (viewModel != null) {
                final ClockList.ResultBean clockResult = viewModel.getClockResult();
                if (clockResult != null) {
                    clockResultBeanHeadImage = clockResult.getHeadImage();
                    if (clockResultBeanHeadImage == null) {
                        clockResultBeanHeadImage = "";
                    }
                }
                else {
                    clockResultBeanHeadImage = "";
                }
            }
            else {
                clockResultBeanHeadImage = null;
            }
            // Texts and the listener are computed only for 0x1 or 0x4; a header-only change (0x2)
            // leaves them null here, and they are not applied in that case either.
            if ((dirtyFlags & 0x5L) != 0x0L && viewModel != null) {
                nameText = viewModel.getName();
                summaryText = viewModel.getSummaryText();
                // The listener is created once and reused across rebinds, and only its clock
                // reference is swapped for the current item.
                mClockDetailListener = this.mClockDetailListener;
                if (mClockDetailListener == null) {
                    mClockDetailListener = new ClockDetailListener();
                    this.mClockDetailListener = mClockDetailListener;
                }
                mClockDetailListener.clock = viewModel;
            }
            else {
                nameText = null;
                summaryText = null;
                mClockDetailListener = null;
            }
        }
        else {
            clockResultBeanHeadImage = null;
            nameText = null;
            summaryText = null;
            mClockDetailListener = null;
        }
        if (changed != 0L) {
            AvatarLoader.loadAvatar(super.image, clockResultBeanHeadImage, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ViewUtils.setDebouncedClickListener(this.mboundView0, mClockDetailListener);
            TextViewBindingAdapter.setText(this.name, nameText);
            TextViewBindingAdapter.setText(this.time, summaryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this).mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 alone selects every view update in executeBindings, since it falls in both the
        // 0x7 and the 0x5 masks.
        synchronized (this) {
            (this).mDirtyFlags = 4L;
        }
        (this).requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the item, is observed; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeClock(fieldId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled;
        // 110 is the only variable id this binding accepts; any other id returns false and leaves
        // the binding untouched.
        if (110 == variableId) {
            this.setClock((TaskStudentItem) variable);
            handled = true;
        }
        else {
            handled = false;
        }
        return handled;
    }

    public final boolean onChangeClock(final int fieldId) {
        // _all is treated like a replaced item, while header sets only 0x2, which refreshes the
        // avatar alone; any other property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                (this).mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.header) {
            synchronized (this) {
                (this).mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /** Opens the clock details screen for the bound item. */
    public static class ClockDetailListener implements View.OnClickListener {
        public TaskStudentItem clock;

        @Override
        public void onClick(View view) {
            // Uses the item captured at the last rebind; item.activity serves both as the Intent's
            // context and as the launcher, and the clock result travels as the extra named bean.
            final TaskStudentItem item = this.clock;
            final Activity activity = item.activity;
            final ClockList.ResultBean clockResult = item.getClockResult();
            final Intent intent = new Intent(activity, ClockDetailsActivity.class);
            intent.putExtra("bean", clockResult);
            activity.startActivity(intent);
        }
    }
}
