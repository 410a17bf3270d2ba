/*
 * Binds a CityPicker to an included common title layout, a label showing the current city, and two
 * RadioGroups filled with province groups and city items. Property changes on the picker set
 * per-property bits, and executeBindings refreshes only the views tied to the bits that are set.
 * The included title binding receives the same picker and is driven through this binding: it is
 * invalidated with it, asked for pending work, given the lifecycle owner, and executed at the end
 * of every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.home.select.CityPicker;
import app.share.databinding.CommonTitleBinding;

import com.talmedor.app.student.R;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class FilterBarBinding extends StateBinding2 {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray includedViewIds;
    public final CommonTitleBinding titleBinding;
    public final LinearLayout rootLayout;
    public final TextView labelText;
    public final RadioGroup typeGroup;
    public final RadioGroup sortGroup;
    // Bit flags of the bindings that still have to be re-evaluated.
    public long dirtyBits;

    static {
        // The layout holds five bound views; the common_title include sits inside view 0, and its
        // binding lands at index 4 of the bindings array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[] {"common_title"}, new int[] {4}, new int[] {R.layout.common_title});
        includedViewIds = null;
    }

    public FilterBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, includedViewIds));
    }

    private FilterBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyBits = -1L;
        this.titleBinding = (CommonTitleBinding) bindings[4];
        // Registers the included title binding as a child of this one.
        this.setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.typeGroup = (RadioGroup) bindings[2];
        this.typeGroup.setTag(null);
        this.sortGroup = (RadioGroup) bindings[3];
        this.sortGroup.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setState(CityPicker state) {
        // Slot 0 subscribes to the picker's change events, which are routed back through
        // onFieldChange.
        this.updateRegistration(0, state);
        this.mState = state;
        synchronized (this) {
            this.dirtyBits |= 1L;
        }

        this.notifyPropertyChanged(BR.select);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyBits;
            this.dirtyBits = 0L;
        }
        ArrayList cityItemstypeItems = null;
        String currentCity = null;
        ArrayList provinceGroupssortItems = null;
        CityPicker state = this.mState;
        // The masks pair bit 1 (picker replaced) and bit 16 (invalidateAll) with one property bit:
        // 19 adds 2 for the current city, 21 adds 4 for province groups, 25 adds 8 for city items,
        // and 17 alone drives the title binding. A cityList change sets 8, so only sortGroup is
        // refilled.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 19L) != 0L && state != null) {
                currentCity = state.getCurrentCity();
            }
            if ((dirtyFlags & 21L) != 0L && state != null) {
                provinceGroupssortItems = state.getProvinceGroups();
            }
            if ((dirtyFlags & 25L) != 0L && state != null) {
                cityItemstypeItems = state.getCityItems();
            }
        }
        if ((dirtyFlags & 17L) != 0L) {
            // The title binding gets the picker again only when the picker is replaced or
            // everything is invalidated, not on a single property change.
            this.titleBinding.setViewModel(state);
        }
        if ((dirtyFlags & 19L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, currentCity);
        }
        if ((dirtyFlags & 21L) != 0L) {
            // typeGroup receives the province groups, and sortGroup below receives the city items.
            ViewUtils.inflateItems(this.typeGroup, provinceGroupssortItems);
        }
        if ((dirtyFlags & 25L) != 0L) {
            ViewUtils.inflateItems(this.sortGroup, cityItemstypeItems);
        }
        // Runs the included binding's own pending work after this binding's views, on every pass,
        // even when none of this binding's bits were set.
        ViewDataBinding.executeBindingsOn(this.titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0L) {
                return true;
            }
        }

        // When this binding has no bits of its own set, pending work in the title binding still
        // counts.
        return this.titleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 16L;
        }

        // Invalidating the child as well makes the included title refresh fully along with this
        // binding.
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeState(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeState(int fieldId) {
        // BR._all marks the picker as replaced; city, provinceList and cityList each have their
        // own bit, and any other property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyBits |= 1L;
            }

            return true;
        } else if (fieldId == BR.city) {
            synchronized (this) {
                this.dirtyBits |= 2L;
            }

            return true;
        } else if (fieldId == BR.provinceList) {
            synchronized (this) {
                this.dirtyBits |= 4L;
            }

            return true;
        } else if (fieldId == BR.cityList) {
            synchronized (this) {
                this.dirtyBits |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this variable id is accepted; any other id returns false.
            case 180:
                setState((CityPicker) variable);
                return true;
            default:
                return false;
        }
    }

}
