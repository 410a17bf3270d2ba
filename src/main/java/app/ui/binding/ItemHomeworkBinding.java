/*
 * Binds a VideoClassItem to an expandable homework row with an index label, a CheckBox that shows
 * the time text and the expanded state, a container of video items, and view 4, which opens
 * homework detail for the item's code. A click on the row and a change of the CheckBox both set
 * the item's expanded flag and then notify the check property. That notification marks bit 0x2,
 * which rebinds the CheckBox and the visibility of views 3 and 4. Bits are 0x1 for a new item or
 * all properties, 0x2 for check, 0x4 for video and 0x8 for a full invalidation, and
 * executeBindings updates each view group only when its mask matches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.homework.activity.HomeworkActivity;

import app.coupon.vm.VideoClassItem;

import java.util.ArrayList;
import com.talmedor.app.student.BR;

public class ItemHomeworkBinding extends ItemBinding2 {

    public ItemHomeworkBinding.CodeClickListener mViewModelCodeAndroidViewViewOnClickListener;
    public ItemHomeworkBinding.CheckClickListener mViewModelCheckAndroidViewViewOnClickListener;
    /**
     * This listener is attached to the CheckBox once, on full invalidation. It reads the currently
     * bound item when it fires, so it follows later item changes.
     */
    public InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the CheckBox state back into viewModel.expanded
            boolean viewModelExpanded = mboundView2.isChecked();
            VideoClassItem viewModel = model;
            if (viewModel != null) {
                viewModel.setExpanded(viewModelExpanded);
                // Notifying check sets bit 0x2 in onChangeViewModel, which rebinds the checked
                // state and the two visibilities that depend on expanded.
                viewModel.notifyPropertyChanged(BR.check);
            }
        }
    };
    /**
     * All bits start set until the constructor's invalidateAll sets the value to 0x8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final CheckBox mboundView2;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;

    public ItemHomeworkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five views are mapped, with no included layouts and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-invalidation bit, which every mask in
            // executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
            setViewModel((VideoClassItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VideoClassItem ViewModel) {
        // Observes the item as local field 0, so its property notifications arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.model = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Maps property ids to dirty bits and returns true so a rebind is scheduled; any other id
     * returns false.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.check) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.video) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VideoClassItem viewModel = model;
        String viewModelIndexLabel;
        String viewModelTimeText;
        ItemHomeworkBinding.CodeClickListener codeClickListener;
        ItemHomeworkBinding.CheckClickListener checkClickListener;
        ArrayList viewModelVideoItems;
        boolean viewModelExpanded;
        int viewModelExpandedGoneVisibleGone;

        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0x9 covers a new item or a full invalidation and refreshes the texts and
            // listeners. A null item leaves them null, which clears the views' text and click
            // handling.
            if ((dirtyFlags & 0x9L) != 0L && viewModel != null) {
                viewModelIndexLabel = viewModel.getIndexLabel();
                viewModelTimeText = viewModel.getTimeText();
                codeClickListener = mViewModelCodeAndroidViewViewOnClickListener;
                if (codeClickListener == null) {
                    codeClickListener = new ItemHomeworkBinding.CodeClickListener();
                    mViewModelCodeAndroidViewViewOnClickListener = codeClickListener;
                }
                codeClickListener.value = viewModel;
                checkClickListener = mViewModelCheckAndroidViewViewOnClickListener;
                if (checkClickListener == null) {
                    checkClickListener = new ItemHomeworkBinding.CheckClickListener();
                    mViewModelCheckAndroidViewViewOnClickListener = checkClickListener;
                }
                checkClickListener.value = viewModel;
            } else {
                viewModelIndexLabel = null;
                viewModelTimeText = null;
                codeClickListener = null;
                checkClickListener = null;
            }
            // Mask 0xd adds the video bit, so a video change rereads only the video list.
            viewModelVideoItems = (dirtyFlags & 0xdL) != 0L && viewModel != null ? viewModel.getVideoItems() : null;
            long expandedFlags = dirtyFlags & 0xbL;
            // Mask 0xb adds the check bit. For example, expanded true gives VISIBLE, while false
            // or a null item gives GONE.
            if (expandedFlags != 0L) {
                if (viewModel != null) {
                    viewModelExpanded = viewModel.getExpanded();
                } else {
                    viewModelExpanded = false;
                }
                if (expandedFlags != 0L) {
                    dirtyFlags |= viewModelExpanded ? 0x20L : 0x10L;
                }
                viewModelExpandedGoneVisibleGone = viewModelExpanded ? View.VISIBLE : View.GONE;
            } else {
                viewModelExpanded = false;
                viewModelExpandedGoneVisibleGone = 0;
            }
        } else {
            viewModelExpanded = false;
            viewModelIndexLabel = null;
            viewModelTimeText = null;
            viewModelVideoItems = null;
            viewModelExpandedGoneVisibleGone = 0;
            codeClickListener = null;
            checkClickListener = null;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // The row root gets the toggle listener and view 4 gets the code listener. The
            // CheckBox in view 2 also receives the time text as its label.
            app.common.ViewUtils.setDebouncedClickListener(this.mboundView0, checkClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelIndexLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTimeText);
            app.common.ViewUtils.setDebouncedClickListener(this.mboundView4, codeClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelExpanded);
            this.mboundView3.setVisibility(viewModelExpandedGoneVisibleGone);
            this.mboundView4.setVisibility(viewModelExpandedGoneVisibleGone);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Video items are inflated into view 3, the same container whose visibility follows
            // the expanded flag.
            app.dialog.ViewUtils.inflateItems(this.mboundView3, viewModelVideoItems);
        }
    }

    // Listener Stub Implementations
    public static class CheckClickListener implements View.OnClickListener {
        public VideoClassItem value;

        @Override
        public void onClick(View arg0) {
            // value is assigned during binding only when an item exists; with no item, the row
            // gets a null listener.
            VideoClassItem viewModel = this.value;
            // toggles the expanded state
            viewModel.setExpanded(!viewModel.getExpanded());
            // Notifying check sets bit 0x2, so the CheckBox and both dependent views are rebound
            // from the toggled value.
            viewModel.notifyPropertyChanged(BR.check);
        }
    }

    public static class CodeClickListener implements View.OnClickListener {
        public VideoClassItem value;

        @Override
        public void onClick(View arg0) {
            VideoClassItem viewModel = this.value;
            BaseActivity activity = viewModel.activity;
            // The item must hold an activity to launch from; without one, the click throws a
            // NullPointerException.
            if (activity == null) {
                throw new NullPointerException();
            }
            String itemCode = viewModel.getItemInfo().getItemCode();
            // A null item code is passed on as an empty string.
            HomeworkActivity.Companion.openHomeworkDetail(activity, itemCode == null ? "" : itemCode);
        }
    }
}
