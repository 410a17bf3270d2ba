/*
 * Binds a single RadioButton to a RadioItem in both directions. Item fields set its text, left
 * icon, start padding, text color and checked state, and the user's toggles are written back
 * through an inverse listener. Dirty bits are 1 for a new or wholly changed item, 2 and 4 for two
 * single-property changes, and 8 for the initial full pass. executeBindings clears them under the
 * lock and writes each view property only when one of its bits is set. Clicks pass through a
 * debounced listener to the item's own click function.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.talmedor.app.student.R;

import app.ui.generated.callback.BindingClickListener;
import app.coupon.vm.RadioItem;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class RadioButtonBinding extends DetailBinding2 implements BindingClickListener.ClickCallback {
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 8.
     */
    public long mDirtyFlags = -1;
    public final RadioButton radioButton;
    /**
     * Created once in the constructor with source id 1 and attached only during the bit-8 pass.
     */
    public final View.OnClickListener clickCallback;

    public RadioButtonBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 is the single observed slot, index 0, that setItem uses for the item.
        super(bindingComponent, view, 1);
        // One slot: the root view is the RadioButton itself.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        this.radioButton = (RadioButton) bindings[0];
        this.radioButton.setTag(null);
        setRootTag(view);
        this.clickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RadioItem viewModel = this.mDetail;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.getOnClick().invoke(viewModel);
        }
    }

    public void setItem(RadioItem item) {
        // Moves slot 0 to the new item so its property changes reach onFieldChanged.
        updateRegistration(0, item);
        this.mDetail = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        Drawable drawable;
        ColorStateList rbTextColor;
        float distance;
        boolean itemChecked;
        String text;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RadioItem radioItem = this.mDetail;
        // Mask 15 covers every bit; when none is set all values keep their defaults and nothing is
        // written below.
        if ((15 & j) != 0) {
            // Bits 1 or 8 reload text and icon. Without an icon the start padding becomes the
            // distance_maximum_item dimension; with one it is 0.
            long itemFlags = j & 9;
            if (itemFlags != 0) {
                if (radioItem != null) {
                    drawable = radioItem.getIcon();
                    text = radioItem.getText();
                } else {
                    text = null;
                    drawable = null;
                }
                boolean noIcon = drawable == null;
                if (itemFlags != 0) {
                    j |= noIcon ? 32 : 16;
                }
                if (noIcon) {
                    distance = this.radioButton.getResources().getDimension(com.talmedor.app.student.R.dimen.distance_maximum_item);
                } else {
                    distance = 0.0F;
                }
            } else {
                text = null;
                drawable = null;
                distance = 0.0F;
            }
            // Mask 13 (bits 1, 4 or 8) picks the text color from the icon: the gray-blue list
            // without one, the black-blue list with one. requireNonNull throws if the lookup
            // returns null.
            if ((13 & j) != 0 && radioItem != null) {
                if (radioItem.getIcon() == null) {
                    rbTextColor = ToastUtils.getResources().getColorStateList(com.talmedor.app.student.R.color.rb_text_gray_blue);
                    java.util.Objects.requireNonNull(rbTextColor, "UIUtils.getColorStateLis\u2026.color.rb_text_gray_blue)");
                } else {
                    rbTextColor = ToastUtils.getResources().getColorStateList(com.talmedor.app.student.R.color.rb_text_black_blue);
                    java.util.Objects.requireNonNull(rbTextColor, "UIUtils.getColorStateLis\u2026color.rb_text_black_blue)");
                }
            } else {
                rbTextColor = null;
            }
            // Mask 11 (bits 1, 2 or 8) reloads the checked state; without an item it becomes
            // false.
            if ((11 & j) != 0 && radioItem != null) {
                itemChecked = radioItem.getChecked();
            } else {
                itemChecked = false;
            }
        } else {
            text = null;
            rbTextColor = null;
            distance = 0.0F;
            itemChecked = false;
            drawable = null;
        }
        if ((11 & j) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, itemChecked);
        }
        if ((9 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.radioButton, drawable);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.radioButton, distance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, text);
        }
        // Listeners are attached only on the full pass; the checked-change hook routes the user's
        // toggles to checkedCallback.
        if ((8 & j) != 0) {
            ViewUtils.setDebouncedClickListener(this.radioButton, this.clickCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, null, this.checkedCallback);
        }
        if ((13 & j) != 0) {
            this.radioButton.setTextColor(rbTextColor);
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

    /**
     * The reverse direction of the binding: when the user toggles the button, its new state is
     * copied into the item; nothing happens without an item.
     */
    public InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = RadioButtonBinding.this.radioButton.isChecked();
            RadioItem viewModel = RadioButtonBinding.this.mDetail;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setChecked(checked);
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes masks 9, 11 and 13, so one pass writes every property and
            // attaches the listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts the single variable id 89 and rejects all others.
        if (89 != variableId) {
            return false;
        }
        setItem((RadioItem) variable);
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
     * BR._all sets 1, BR.check sets 2 and field 231 sets 4; any other property returns false and
     * causes no rebind.
     */
    public final boolean onFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.check) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 231) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }
}
