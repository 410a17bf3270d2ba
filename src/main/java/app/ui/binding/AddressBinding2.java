/*
 * Binds a MyAddress view model to an address screen that has a shared title, an empty-state tip,
 * an address card with a masked phone and name-plus-street text, and an edit button. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, recomputes only the values whose bits are set,
 * writes them to the views, and then runs the two included bindings. One reusable click listener
 * is attached to both the card and the edit button; it opens the editing screen for the current
 * shipping address once a student code is bound.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import app.session.UserSession;
import app.util.DateUtilsKt;
import com.talmedor.activity.me.EditAddressActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.ShippingAddress;
import com.talmedor.comment.bean.User;
import com.talmedor.vm.me.MyAddress;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

/**
 * Bits in mDirtyFlags: 0x1 means the model object was replaced or reported a whole change, 0x2 its
 * address property, 0x4 its phone, 0x8 its detail, and 0x10 a full invalidation. Each view group
 * is refreshed under a mask that combines its own bit with 0x1 and 0x10.
 */
public class AddressBinding2 extends AddressBinding {

    /**
     * The root (index 0) includes the title layout at slot 7, and the view at index 1 includes the
     * empty-tip layout at slot 8, out of 9 binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{7}, new int[]{com.talmedor.app.student.R.layout.common_title});
        sIncludes.setIncludes(1, new String[]{"layout_empty_tip"}, new int[]{8}, new int[]{com.talmedor.app.student.R.layout.layout_empty_tip});
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout container;
    public final android.widget.FrameLayout emptyTipLayout;
    public final app.share.databinding.EmptyTipBinding emptyTip;
    public final com.talmedor.comment.view.RectContainer addressCard;
    public final android.widget.TextView phoneView;
    public final android.widget.TextView nameAddressView;
    public final android.widget.Button editButton;
    public final app.share.databinding.CommonTitleBinding commonTitle;
    /**
     * Created on the first bind that has a non-null model, then reused; later passes only change
     * its value field.
     */
    public app.ui.binding.AddressBinding2.AddressEditClickListener clickListener;
    public AddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the inflated tree and fills a 9-entry array; the private constructor
        // casts each index back to its concrete view or binding type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 is the number of observable slots, and slot 0 tracks the address model; bindings[3]
        // becomes the inherited addressText view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            );
        this.commonTitle = (app.share.databinding.CommonTitleBinding) bindings[7];
        // Registers the included binding as a child, so it is rebound and given a lifecycle owner
        // along with this one.
        setContainedBinding(this.commonTitle);
        this.container = (android.widget.LinearLayout) bindings[0];
        // The layout tag that mapBindings used to find this view is cleared once the view is
        // captured.
        this.container.setTag(null);
        this.emptyTipLayout = (android.widget.FrameLayout) bindings[1];
        this.emptyTipLayout.setTag(null);
        this.emptyTip = (app.share.databinding.EmptyTipBinding) bindings[8];
        setContainedBinding(this.emptyTip);
        this.addressCard = (com.talmedor.comment.view.RectContainer) bindings[2];
        this.addressCard.setTag(null);
        this.phoneView = (android.widget.TextView) bindings[4];
        this.phoneView.setTag(null);
        this.nameAddressView = (android.widget.TextView) bindings[5];
        this.nameAddressView.setTag(null);
        this.editButton = (android.widget.Button) bindings[6];
        this.editButton.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and replaces the initial -1 flags with 0x10, so the
        // first pass binds everything.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask checked in executeBindings, so the next pass
                // recomputes all values, including the empty-tip icon and text that bind only
                // under 0x10.
                mDirtyFlags = 0x10L;
        }
        // Included bindings keep their own flags and must be invalidated separately.
        commonTitle.invalidateAll();
        emptyTip.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either included binding has changes not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        if (emptyTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the address variable is accepted; any other id returns false.
        if (BR.address == variableId) {
            setAddress((com.talmedor.vm.me.MyAddress) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(com.talmedor.vm.me.MyAddress Address) {
        // Observes the new model in slot 0 in place of the previous one, so its property changes
        // arrive through onFieldChange.
        updateRegistration(0, Address);
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
        emptyTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other slot returns false.
                return onChangeAddress(fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the address model to a dirty bit; true asks for a rebind, and false
     * means the property does not affect this layout.
     */
    public final boolean onChangeAddress(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.detail) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock, so a change arriving during binding sets
        // bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmedor.vm.me.MyAddress address = this.address;
        int emptyTipLayoutVisibility = 0;
        java.lang.String nameAddressText;
        boolean noRecord;
        java.lang.String recipient;
        java.lang.String maskedPhone;
        app.ui.binding.AddressBinding2.AddressEditClickListener listener;
        int editButtonVisibility;
        int addressCardVisibility;

        // 0x1f covers bits 0x1 through 0x10; with none set, every value keeps its default and only
        // the child bindings run.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the model, its detail, or a full invalidation. The separator is always
            // added, so full name "Ann" with a null street gives "Ann " with a trailing space.
            if (((dirtyFlags & 0x19L) != 0) && (address != null)) {
                // "<full name> <address>", missing parts become empty
                StringBuilder builder = new StringBuilder();
                ShippingAddress shippingAddress = address.getAddress();
                String fullName;
                if (shippingAddress == null || (fullName = shippingAddress.getFullName()) == null) {
                    fullName = "";
                }
                StringBuilder nameBuilder = builder.append(fullName).append(' ');
                ShippingAddress shippingAddress1 = address.getAddress();
                String street;
                if (shippingAddress1 == null || (street = shippingAddress1.getAddress()) == null) {
                    street = "";
                }
                nameAddressText = nameBuilder.append(street).toString();
            }
            else {
                nameAddressText = null;
            }
            // 0x13 is the model, its address property, or a full invalidation; this branch decides
            // which of the empty tip, card and edit button are shown.
            if ((dirtyFlags & 0x13L) != 0) {
                ShippingAddress shippingAddress;
                if (address != null) {
                    shippingAddress = address.getAddress();
                }
                else {
                    shippingAddress = null;
                }
                boolean noAddress = shippingAddress == null;
                if (noAddress) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                java.lang.Integer recordId;
                if (shippingAddress != null) {
                    recordId = shippingAddress.getRecordId();
                    recipient = shippingAddress.getRecipient();
                }
                else {
                    recipient = null;
                    recordId = null;
                }
                // A shipping address without a record id counts as no record, so the card is
                // hidden and the edit button is shown; with an id, the card is shown and the
                // button is hidden.
                noRecord = recordId == null;
                if (noRecord) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                // The empty-tip container is hidden only when there is no shipping address at all,
                // for example when the model is null.
                emptyTipLayoutVisibility = ((noAddress) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                editButtonVisibility = ((noRecord) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                addressCardVisibility = ((noRecord) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            else {
                // These defaults never reach the views, because the same 0x13 check guards the
                // updates below.
                recipient = null;
                editButtonVisibility = 0;
                addressCardVisibility = 0;
                noRecord = false;
            }
            // 0x15 covers the phone bit; a missing phone is masked as an empty string instead of
            // being passed as null.
            if (((dirtyFlags & 0x15L) != 0) && (address != null)) {
                ShippingAddress shippingAddress = address.getAddress();
                String phone;
                if (shippingAddress == null || (phone = shippingAddress.getPhone()) == null) {
                    phone = "";
                }
                maskedPhone = DateUtilsKt.maskPhoneNumber(phone);
            }
            else {
                maskedPhone = null;
            }
            // With a null model the listener stays null, and null is what both views receive
            // below.
            if (((dirtyFlags & 0x11L) != 0) && (address != null)) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new AddressEditClickListener();
                    this.clickListener = listener;
                }
                // Points the shared listener at the current model; the same instance serves both
                // the card and the edit button.
                listener.value = address;
            }
            else {
                listener = null;
            }
        }
        else {
            nameAddressText = null;
            recipient = null;
            maskedPhone = null;
            listener = null;
            emptyTipLayoutVisibility = 0;
            addressCardVisibility = 0;
            noRecord = false;
            editButtonVisibility = 0;
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // The title model and click listeners depend only on the model reference, so they bind
            // under 0x11 and ignore single-property changes.
            this.commonTitle.setViewModel(address);
            ViewUtils.setDebouncedClickListener(this.addressCard, listener);
            ViewUtils.setDebouncedClickListener(this.editButton, listener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.emptyTipLayout.setVisibility(emptyTipLayoutVisibility);
            // The tip's empty flag follows noRecord, while its container's visibility follows
            // noAddress.
            this.emptyTip.setEmpty(Boolean.valueOf(noRecord));
            this.addressCard.setVisibility(addressCardVisibility);
            this.editButton.setVisibility(editButtonVisibility);
            // addressText shows the recipient, which is null when no shipping address exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, recipient);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Icon and text are fixed resources, so they bind only on a full invalidation.
                this.emptyTip.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_empty_gift));

                this.emptyTip.setText(getRoot().getResources().getString(R.string.empty_mail_address));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, maskedPhone);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameAddressView, nameAddressText);
        }
        // Included bindings are flushed after this binding's own views, in the same pass.
        executeBindingsOn(commonTitle);
        executeBindingsOn(emptyTip);
    }
    // Listener Stub Implementations
    public  static class AddressEditClickListener  implements android.view.View.OnClickListener  {
        /**
         * Set by executeBindings before the listener is attached; onClick reads it at click time,
         * so it holds the most recently bound non-null model.
         */
        public MyAddress value;
        @Override
        public void onClick(android.view.View arg0) {
            MyAddress address = this.value;
            // Without a shipping address, a fixed error toast is shown and nothing is opened.
            if (address.getAddress() == null) {
                ToastUtils.showToast("APP\u5f02\u5e38");
            }
            else {
                User user = UserSession.instance.getUser();
                CharSequence studentCode;
                if (user != null) {
                    studentCode = user.getStudentCode();
                }
                else {
                    studentCode = null;
                }
                // A null session user, or a null or empty student code, blocks editing with a
                // fixed toast.
                if (studentCode == null || studentCode.length() == 0) {
                    ToastUtils.showToast("\u8bf7\u7ed1\u5b9a\u5b66\u5458\u7f16\u7801\u540e\u518d\u586b\u5199\u5730\u5740\u54e6");
                }
                else {
                    Activity activity = address.activity;
                    // The model's activity must be set; a null activity or address throws instead
                    // of launching.
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    ShippingAddress shippingAddress = address.getAddress();
                    if (shippingAddress == null) {
                        throw new NullPointerException();
                    }
                    // The editing screen is started from the model's activity and receives the
                    // shipping address under the extra key "address".
                    Intent intent = new Intent(activity, EditAddressActivity.class);
                    intent.putExtra("address", shippingAddress);
                    activity.startActivity(intent);
                }
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1;
}
