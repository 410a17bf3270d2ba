/*
 * Binds a VipSubjectItem to a single radio button that shows the subject name, keeping the
 * button's checked state and the model's checked flag in step both ways. Model changes set bits in
 * dirtyFlags that executeBindings turns into view updates. User toggles go back through
 * checkedListener, and taps go to the model's own click listener. Both listeners are attached
 * once, on the full-rebind pass that the constructor's invalidateAll sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui.generated.callback.BindingClickListener;
import app.coupon.vm.VipSubjectItem;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmedor.bean.VipSubjectInfoModel;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

@SuppressWarnings("unchecked")
public class RadioItemBinding extends DialogBinding implements BindingClickListener.ClickCallback {

    // views
    @NonNull
    public final RadioButton radioButton;
    /**
     * Writes the button's checked state back into the model; this is skipped while no model is
     * bound.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = radioButton.isChecked();
            if (mDialogState != null) {
                mDialogState.setChecked(isChecked);
            }
        }
    };
    public final View.OnClickListener clickListener;
    /**
     * Bit meanings: 0x1 model replaced or all changed, 0x2 check, 0x4 full invalidate.
     */
    public long dirtyFlags = -1;

    public RadioItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.radioButton = (RadioButton) bindings[0];
        this.radioButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        final VipSubjectItem viewModel = this.mDialogState;
        boolean viewModelNonNull1 = (viewModel != null);
        if (viewModelNonNull1) {
            viewModel.getClickListener().invoke(viewModel);
        }
    }

    public void setViewModel(@Nullable VipSubjectItem viewModel) {
        updateRegistration(0, viewModel);
        this.mDialogState = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean checked = false;
        String subjectName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        VipSubjectInfoModel.SubjectListBean subject = null;
        VipSubjectItem viewModel = this.mDialogState;
        // Any of the three bits rereads checked, so a check change alone (0x2) updates the button
        // without touching its text.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 reads the name from the subject; a null model or subject leaves the text null.
            if ((dirtyFlags & 0x5L) != 0) {
                boolean viewModelNonNull = (viewModel != null);
                subject = viewModelNonNull ? viewModel.getSubject() : null;

                boolean subjectNonNull = (subject != null);
                if (subjectNonNull) {
                    subjectName = subject.getName();
                }
            }
            boolean viewModelNonNull = (viewModel != null);
            if (viewModelNonNull) {
                checked = viewModel.getChecked();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // setChecked changes the button only when the value differs, so a state that
            // checkedListener just wrote back does not fire it again.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checked);
        }
        // The click and checked listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setDebouncedClickListener(this.radioButton, this.clickListener);
            CompoundButtonBindingAdapter.setListeners(this.radioButton, null, this.checkedListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.radioButton, subjectName);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which falls inside both the 0x7 and 0x5 masks, so the
            // first pass sets the text, the checked state and the listeners.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDialogState(fieldId);
        }
        return false;
    }

    /**
     * Maps a property id to its bit. Unknown ids return false and set nothing.
     */
    public final boolean onChangeDialogState(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.check) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((VipSubjectItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
