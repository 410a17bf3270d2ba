/*
 * Binds an OrderDetailActions model onto an item layout: a checkbox kept two-way in step with its
 * agreed flag, two texts for the original price and pay amount, two debounced click targets, and
 * root visibility driven by submitEnabled. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under the
 * lock and updates just the views whose masks match. Bits 1, 2, 4 and 8 mark the four observables,
 * 16 a new model and 32 a full invalidate. Every view mask includes 32, and all but the checkbox
 * listener's include 16.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.order.cart.OrderDetailActions;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ClassItemBinding extends ScoreItemBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        // Views found by id rather than by binding tag, mapped to their slot in the bindings
        // array.
        VIEW_IDS = new SparseIntArray();
        // tv is captured by id only, into slot 6. Slot 4 goes to the superclass as valueText.
        VIEW_IDS.put(com.talmedor.app.student.R.id.tv, 6);
    }
    /**
     * After construction, each write to this shared bit set happens inside synchronized (this), so
     * a callback cannot lose a bit between its OR and the clear in executeBindings.
     */
    public long dirtyFlags;
    /**
     * Both listener caches are created on the first bind with a model and then reused; only their
     * value field is repointed at the current model.
     */
    public FirstClickListener mScoreOnTipClickAndroidViewViewOnClickListener;
    public SecondClickListener mScoreOnTipClickAndroidViewViewOnClickListener0;
    public InverseBindingListener checkedListener;
    public final LinearLayout mboundView0;
    public final CheckBox mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView5;

    public ClassItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array; slot 6 is the view found through the tv id in
        // VIEW_IDS, and the other slots are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ClassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables this binding can register, matching local ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4, (TextView) bindings[6], (TextView) bindings[4]);
        // Inverse binding for the checkbox: a user toggle is copied back into score.agreed. The
        // inequality check skips the write when the values already match, so a value pushed from
        // the model into the checkbox does not echo back as another set.
        this.checkedListener = new InverseBindingListener(){
            @Override
            public void onChange() {
                boolean checked = ClassItemBinding.this.mboundView1.isChecked();
                OrderDetailActions score = ClassItemBinding.this.mScore;
                if (score != null) {
                    ObservableBoolean agreed = score.getAgreed();
                    if (agreed != null && checked != agreed.get()) {
                        agreed.set(checked);
                    }
                }
            }
        };
        // All bits set until invalidateAll below narrows the flags to 32.
        this.dirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view; each bound view below
        // gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void setScore(OrderDetailActions score) {
        this.mScore = score;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during the bind sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderDetailActions score = this.mScore;
        String title = null;
        String price2 = null;
        SecondClickListener currentSecondListener = null;
        boolean agreed2 = false;
        int Label3 = 0;
        FirstClickListener currentFirstListener = null;
        if ((63 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                ObservableField observableField = null;
                if (score != null) {
                    observableField = score.getOriginalPrice();
                }
                // Registers the observable as local field 0 so its changes reach onFieldChange.
                // Passing null drops the earlier registration when the model or its field is gone.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    title = (String) observableField.get();
                }
            }
            // Listeners are repointed only when a model is present. With a null model both current
            // listeners stay null, and null is what is then set on mboundView2 and mboundView5.
            if ((48 & dirtyFlags) != 0 && score != null) {
                SecondClickListener tipListener = this.mScoreOnTipClickAndroidViewViewOnClickListener0;
                if (tipListener == null) {
                    tipListener = new SecondClickListener();
                    this.mScoreOnTipClickAndroidViewViewOnClickListener0 = tipListener;
                }
                tipListener.value = score;
                currentSecondListener = tipListener;
                FirstClickListener submitListener = this.mScoreOnTipClickAndroidViewViewOnClickListener;
                if (submitListener == null) {
                    submitListener = new FirstClickListener();
                    this.mScoreOnTipClickAndroidViewViewOnClickListener = submitListener;
                }
                submitListener.value = score;
                currentFirstListener = submitListener;
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableBoolean submitEnabled2 = null;
                if (score != null) {
                    submitEnabled2 = score.getAgreed();
                }
                updateRegistration(1, submitEnabled2);
                if (submitEnabled2 != null) {
                    agreed2 = submitEnabled2.get();
                }
            }
            if ((52 & dirtyFlags) != 0) {
                ObservableBoolean submitEnabled3 = null;
                if (score != null) {
                    submitEnabled3 = score.getSubmitEnabled();
                }
                updateRegistration(2, submitEnabled3);
                boolean enabled = false;
                if (submitEnabled3 != null) {
                    enabled = submitEnabled3.get();
                }
                if ((dirtyFlags & 52) != 0) {
                    if (enabled) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // Example: submitEnabled true gives VISIBLE; false, or a null model or field,
                // gives GONE and hides the LinearLayout in slot 0.
                Label3 = enabled ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableField observableField2 = null;
                if (score != null) {
                    observableField2 = score.getPayAmount();
                }
                updateRegistration(3, observableField2);
                if (observableField2 != null) {
                    price2 = (String) observableField2.get();
                }
            }
        }
        if ((dirtyFlags & 52) != 0) {
            this.mboundView0.setVisibility(Label3);
        }
        if ((dirtyFlags & 50) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, agreed2);
        }
        // Bit 32 only: the inverse listener is attached once per full invalidate, not on each
        // model change, because it reads mScore at event time.
        if ((dirtyFlags & 32) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, this.checkedListener);
        }
        if ((dirtyFlags & 48) != 0) {
            ViewUtils.setDebouncedClickListener(this.mboundView2, currentSecondListener);
            ViewUtils.setDebouncedClickListener(this.mboundView5, currentFirstListener);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, price2);
        }
        if ((dirtyFlags & 49) != 0) {
            // The original price, not a title, is written into valueText.
            TextViewBindingAdapter.setText(this.valueText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites any pending bits with 32, the full-refresh bit.
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // 137 is the one variable id accepted here. Any other id returns false, so the caller
            // knows the variable was not handled.
            case 137:
                setScore((OrderDetailActions) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 original price, 1 agreed, 2
        // submitEnabled, 3 pay amount.
        switch (localFieldId) {
            case 0:
                return onTitleChanged(fieldId);
            case 1:
                return onCheckedChanged(fieldId);
            case 2:
                return onStatusChanged(fieldId);
            case 3:
                return onPriceChanged(fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the id an ObservableField reports from set, marks bit 1; any other id
     * returns false and leaves the flags alone. Returning true lets the framework schedule a
     * rebind, and mask 49 then touches only valueText. The three handlers below follow the same
     * pattern with bits 2, 4 and 8. For example, a new pay amount sets 8, and mask 56 updates only
     * mboundView3.
     */
    public final boolean onTitleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onCheckedChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onStatusChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onPriceChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Forwards clicks on mboundView5 to the model's onSubmitClick. value is assigned in
     * executeBindings before the listener is attached to the view.
     */
    public static class FirstClickListener implements View.OnClickListener {
        public OrderDetailActions value;

        @Override
        public void onClick(View view) {
            this.value.onSubmitClick(view);
        }
    }

    /**
     * Same forwarding for mboundView2, to onTipClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        public OrderDetailActions value;

        @Override
        public void onClick(View view) {
            this.value.onTipClick(view);
        }
    }
}
