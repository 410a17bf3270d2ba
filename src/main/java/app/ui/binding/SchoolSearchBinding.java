/*
 * Binds a SchoolItem to one row: the school's area name and area address, an input showing the
 * item's address, a distance label, and a button, each of the clickable ones with its own action.
 * Any change to the item sets bit 1 and invalidateAll sets bit 2; no single property has its own
 * bit, so every pass under mask 3 refreshes all views together. Clicking the row passes the school
 * to the item's onSelect callback, clicking the input dials the area phone through RequestUtils,
 * and clicking the button starts navigation. The three listener objects are created once and
 * reused, and their item is replaced on each pass.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.RequestUtils;
import app.coupon.vm.SchoolItem;

import com.selrevan.mylibrary.BaseActivity;
import com.selrevan.mylibrary.PermissionsActivity;
import com.talmedor.activity.home.GuideMapsActivity;
import com.talmedor.bean.School;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class SchoolSearchBinding extends HeaderBinding3 {

    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView addressText;
    public final EditText searchInput;
    public final TextView distanceText;
    public final TextView callButton;
    public NavigateClickListener navigateListener;
    public ActionClickListener actionListener;
    public CallClickListener callListener;
    // Bit flags of the bindings that still have to be re-evaluated.
    public long dirtyBits;

    public SchoolSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the six tagged views, in the order the private constructor casts
        // them out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private SchoolSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // All bits start set until invalidateAll narrows them to bit 2.
        this.dirtyBits = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        this.searchInput = (EditText) bindings[3];
        this.searchInput.setTag(null);
        this.distanceText = (TextView) bindings[4];
        this.distanceText.setTag(null);
        this.callButton = (TextView) bindings[5];
        this.callButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(SchoolItem viewModel) {
        // Slot 0 subscribes to the item's change events, which come back through onFieldChange
        // with localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.mHeader = viewModel;
        synchronized (this) {
            this.dirtyBits |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        boolean distanceIsEmpty = false;
        int distanceVisibility = 0;
        synchronized (this) {
            // Taking and clearing the bits under one lock keeps a change that arrives mid-pass for
            // the next one.
            dirtyFlags = this.dirtyBits;
            this.dirtyBits = 0L;
        }
        String name = null, address = null, distance = null, areaAddress = null;
        School distanceItem = null;
        SchoolItem viewModel = this.mHeader;
        ActionClickListener actionClick = null;
        CallClickListener callClick = null;
        NavigateClickListener navigateClick = null;
        // Mask 3 covers bit 1 (item replaced or changed) and bit 2 (invalidateAll). With a null
        // item every value and listener stays null, so the texts are cleared and the views get
        // null listeners.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                address = viewModel.getAddress();
                callClick = callListener;
                if (callClick == null) {
                    callClick = new CallClickListener();
                    callListener = callClick;
                }
                callClick.item = viewModel;
                actionClick = actionListener;
                if (actionClick == null) {
                    actionClick = new ActionClickListener();
                    actionListener = actionClick;
                }
                actionClick.item = viewModel;
                Float itemKm = viewModel.getSchool().getDistance();
                // A null distance becomes an empty string, which later hides the button.
                if (itemKm == null) {
                    distance = "";
                } else {
                    // The value is divided by 1000 and labelled km: 1534.0 becomes 1.534 and
                    // formats as "1.53km". String.format uses the default locale, so the decimal
                    // separator can differ.
                    itemKm = itemKm / 1000.0F;
                    String result = String.format("%.2fkm", new Object[]{itemKm});
                    distance = result;
                }
                distanceItem = viewModel.getSchool();
                navigateClick = navigateListener;
                if (navigateClick == null) {
                    navigateClick = new NavigateClickListener();
                    navigateListener = navigateClick;
                }
                navigateClick.item = viewModel;
            }
            // isEmpty is true both for the empty string above and for a null item, where distance
            // is never set.
            distanceIsEmpty = TextUtils.isEmpty(distance);
            if ((dirtyFlags & 3L) != 0L) {
                if (distanceIsEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // The name and address texts come from the school's area fields, while the input shows
            // the item's own address.
            if (distanceItem != null) {
                name = distanceItem.getAreaName();
                areaAddress = distanceItem.getAreaAddress();
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // distance.
            distanceVisibility = distanceIsEmpty ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The row gets the selection action, the input gets the phone call, and the button
            // gets the navigation, matching the three listeners prepared above.
            ViewUtils.setDebouncedClickListener(this.rootLayout, actionClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, areaAddress);
            ViewUtils.setDebouncedClickListener(this.searchInput, callClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, distance);
            ViewUtils.setDebouncedClickListener(this.callButton, navigateClick);
            this.callButton.setVisibility(distanceVisibility);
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
            // Bit 2 is not set by any change event and falls within mask 3, so it forces a full
            // refresh.
            this.dirtyBits = 2L;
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
        // Only BR._all is handled; a change reported for any single property returns false and is
        // not rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyBits |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this variable id is accepted; any other id returns false.
            case 89:
                setViewModel((SchoolItem) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * One instance is reused across passes; executeBindings swaps in the current item.
     */
    public static class NavigateClickListener implements View.OnClickListener {
        public SchoolItem item;

        @Override
        public void onClick(View view) {
            SchoolItem schoolItem = this.item;
            GuideMapsActivity.Companion companion = GuideMapsActivity.Companion;
            BaseActivity activity = schoolItem.activity;
            // Fails with NullPointerException when the item has no activity, instead of starting
            // navigation.
            if (activity == null) {
                throw new NullPointerException();
            }
            companion.startNavigation(activity, schoolItem.getSchool());
        }

    }

    public static class ActionClickListener implements View.OnClickListener {
        public SchoolItem item;

        @Override
        public void onClick(View view) {
            SchoolItem schoolItem = this.item;
            // Hands the item's school to its onSelect callback; no activity is needed for this
            // action.
            schoolItem.getOnSelect().invoke(schoolItem.getSchool());
        }

    }

    public static class CallClickListener implements View.OnClickListener {
        public SchoolItem item;

        @Override
        public void onClick(View view) {
            SchoolItem schoolItem = this.item;
            BaseActivity activity = schoolItem.activity;
            // The call is placed only when the item's activity is a PermissionsActivity;
            // otherwise, including when the activity is null, the click does nothing.
            PermissionsActivity permissionsActivity = activity instanceof PermissionsActivity ? (PermissionsActivity) activity : null;
            if (permissionsActivity != null) {
                RequestUtils.callPhone(permissionsActivity, schoolItem.getSchool().getAreaPhone());
            }
        }

    }

}
