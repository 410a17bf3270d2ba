/*
 * Binds a TextInputViewModel to a form with two text fields, a clear icon beside each, a submit
 * button and an included title layout. The item's text backs the first field and its hint backs
 * the second. Edits flow back through the two inverse watchers, which store the value and notify
 * the item, and onChangeForm turns those notifications into dirty bits for the next
 * executeBindings pass. The bits are 0x1 for a new item or all properties, 0x2 for the text, 0x4
 * for the hint and 0x8 for a full refresh. The submit click trims both values and sends a request
 * only when the first value is not blank.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.comment.net.HttpCacheRequest;
import app.coupon.choose.MobileBindChecker;
import app.coupon.choose.TextInputViewModel;
import app.net.request.RequestBuilder;
import app.share.databinding.CommonTitleBinding;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import java.util.HashMap;
import java.util.Locale;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
import app.common.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

public class PasswordFormBinding extends BaseItemBinding {
    /**
     * Seven binding slots are mapped, and the last one holds the included title layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public ClearConfirmListener mClearConfirmListener;
    public ClearPasswordListener mClearPasswordListener;
    public SubmitListener mSubmitListener;
    /**
     * This two-way watcher copies the typed password into the item and notifies property 128.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextViewBindingAdapter.getTextString(passwordInput);
            final TextInputViewModel item = mItem;
            // Text typed while no item is bound is not stored anywhere.
            if (item != null) {
                item.setText(text);
                item.notifyPropertyChanged(BR.name);
            }
        }
    };
    /**
     * Mirror of passwordWatcher for the second field: its text goes into the item's hint and is
     * announced as BR.no, which onChangeForm maps to bit 0x4.
     */
    public InverseBindingListener confirmWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextViewBindingAdapter.getTextString(confirmInput);
            final TextInputViewModel item = mItem;
            if (item != null) {
                item.setHint(text);
                item.notifyPropertyChanged(BR.no);
            }
        }
    };
    /**
     * Starts with all bits set, so the first pass binds everything, including the watchers under
     * bit 0x8.
     */
    public long mDirtyFlags = -1L;
    public final CommonTitleBinding includedBinding;

    public final LinearLayout rootLayout;
    public final EditText confirmInput;
    public final ImageView confirmToggle;
    public final EditText passwordInput;
    public final ImageView passwordToggle;
    public final Button submitButton;

    static {
        // The root view (index 0) includes the common_title layout, whose binding lands in slot 6
        // of the mapped array.
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{6}, new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    public PasswordFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots: 0 root, 1 first field, 2 its clear icon, 3 second field, 4 its clear icon, 5
        // submit button, 6 included title.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includedBinding = (CommonTitleBinding) bindings[6];
        // Marks the title binding as contained by this one; hasPendingBindings, invalidateAll and
        // setLifecycleOwner below also forward to it.
        this.setContainedBinding(this.includedBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        (this.rootLayout).setTag((Object) null);
        this.confirmInput = (EditText) bindings[3];
        (this.confirmInput).setTag((Object) null);
        this.confirmToggle = (ImageView) bindings[4];
        (this.confirmToggle).setTag((Object) null);
        this.passwordInput = (EditText) bindings[1];
        (this.passwordInput).setTag((Object) null);
        this.passwordToggle = (ImageView) bindings[2];
        (this.passwordToggle).setTag((Object) null);
        this.submitButton = (Button) bindings[5];
        (this.submitButton).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setItem(final TextInputViewModel pwdSetViewModel) {
        // Observes the item as field 0 so the BR.name and BR.no notifications raised by the
        // watchers and clear listeners arrive at onFieldChange.
        this.updateRegistration(0, pwdSetViewModel);
        this.mItem = pwdSetViewModel;
        synchronized (this) {
            (this).mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.bind);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TextInputViewModel item = this.mItem;
        ClearConfirmListener mClearConfirmListener;
        ClearPasswordListener mClearPasswordListener;
        SubmitListener mSubmitListener;
        String confirmInputPassword2;
        String passwordInputPassword;
        boolean passwordNotEmpty;
        int confirmToggleVisibility;
        int passwordToggleVisibility;
        // Nothing is computed unless one of the four input bits is set; bit 0x20, set below only
        // when the first field is non-empty, later gates the check of the second field.
        if ((dirtyFlags & 0xFL) != 0L) {
            // Listeners are bound only for a new item or a full refresh; each is created once and
            // afterwards just repointed at the current item.
            if ((dirtyFlags & 0x9L) != 0x0L && item != null) {
                mClearConfirmListener = this.mClearConfirmListener;
                if (mClearConfirmListener == null) {
                    mClearConfirmListener = new ClearConfirmListener();
                    this.mClearConfirmListener = mClearConfirmListener;
                }
                mClearConfirmListener.viewModel = item;
                mClearPasswordListener = this.mClearPasswordListener;
                if (mClearPasswordListener == null) {
                    mClearPasswordListener = new ClearPasswordListener();
                    this.mClearPasswordListener = mClearPasswordListener;
                }
                mClearPasswordListener.viewModel = item;
                mSubmitListener = this.mSubmitListener;
                if (mSubmitListener == null) {
                    mSubmitListener = new SubmitListener();
                    this.mSubmitListener = mSubmitListener;
                }
                mSubmitListener.viewModel = item;
            }
            else {
                mClearConfirmListener = null;
                mClearPasswordListener = null;
                mSubmitListener = null;
            }
            // 0xD is 0x1, 0x4 or 0x8, so the hint is reread when the item or its hint changed or
            // on a full refresh.
            final long confirmChanged = dirtyFlags & 0xDL;
            if (confirmChanged != 0L) {
                if (item != null) {
                    confirmInputPassword2 = item.getHint();
                }
                else {
                    confirmInputPassword2 = null;
                }
                final boolean confirmEmpty = TextUtils.isEmpty(confirmInputPassword2);
                if (confirmChanged != 0L) {
                    if (confirmEmpty) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // An empty value hides the clear icon with INVISIBLE, which keeps its space in the
                // layout, rather than GONE.
                confirmToggleVisibility = (confirmEmpty ? View.INVISIBLE : View.VISIBLE);
            }
            else {
                confirmInputPassword2 = null;
                confirmToggleVisibility = 0;
            }
            // The text is read whenever any input bit is set, even for a hint-only change, because
            // the submit state below needs it.
            if (item != null) {
                passwordInputPassword = item.getText();
            }
            else {
                passwordInputPassword = null;
            }
            final boolean passwordEmpty = TextUtils.isEmpty(passwordInputPassword);
            if ((dirtyFlags & 0xBL) != 0x0L) {
                dirtyFlags |= passwordEmpty ? 0x80L : 0x40L;
            }
            passwordNotEmpty = !passwordEmpty;
            if ((dirtyFlags & 0xFL) != 0x0L) {
                if (passwordNotEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0xB is 0x1, 0x2 or 0x8; only then is the first clear icon's visibility computed and
            // applied.
            if ((dirtyFlags & 0xBL) != 0x0L) {
                passwordToggleVisibility = (passwordEmpty ? View.INVISIBLE : View.VISIBLE);
            }
            else {
                passwordToggleVisibility = 0;
            }
        }
        else {
            mClearConfirmListener = null;
            mClearPasswordListener = null;
            mSubmitListener = null;
            passwordInputPassword = null;
            confirmInputPassword2 = null;
            confirmToggleVisibility = 0;
            passwordNotEmpty = false;
            passwordToggleVisibility = 0;
        }
        boolean confirmNotEmpty;
        // The second value is checked only when bit 0x20 says the first is non-empty, so an empty
        // first field leaves confirmNotEmpty false. Example: text "abc" with hint "" sets 0x20,
        // then finds confirmEmpty true, so submit is disabled; text "abc" with hint "x" enables
        // it.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            if (item != null) {
                // Rereads the hint because above it was read only under mask 0xD.
                confirmInputPassword2 = item.getHint();
            }
            final boolean confirmEmpty = TextUtils.isEmpty(confirmInputPassword2);
            if ((dirtyFlags & 0xDL) != 0x0L) {
                dirtyFlags |= !confirmEmpty ? 0x100L : 0x200L;
            }
            confirmNotEmpty = !confirmEmpty;
        }
        else {
            confirmNotEmpty = false;
        }
        final long changed = dirtyFlags & 0xFL;
        // Enabled only when both values are non-empty; when no input bit is set, setEnabled below
        // is skipped and the button keeps its last state.
        final boolean submitEnabled = changed != 0L && passwordNotEmpty && confirmNotEmpty;
        if ((dirtyFlags & 0x9L) != 0x0L) {
            // The title layout receives the same item as its view model.
            this.includedBinding.setViewModel(item);
            ViewUtils.setDebouncedClickListener(this.passwordToggle, mClearPasswordListener);
            ViewUtils.setDebouncedClickListener(this.confirmToggle, mClearConfirmListener);
            ViewUtils.setDebouncedClickListener(this.submitButton, mSubmitListener);
        }
        if ((dirtyFlags & 0xBL) != 0x0L) {
            // TextViewBindingAdapter.setText skips the write when the field already holds the same
            // text, so a value that came in through the watcher is not written back into it.
            TextViewBindingAdapter.setText(this.passwordInput, passwordInputPassword);
            this.passwordToggle.setVisibility(passwordToggleVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            // Watchers are attached only on a full refresh (bit 0x8); they read mItem when text
            // changes, so they need no rebinding when the item is replaced.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, this.confirmWatcher);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            TextViewBindingAdapter.setText(this.confirmInput, confirmInputPassword2);
            this.confirmToggle.setVisibility(confirmToggleVisibility);
        }
        if (changed != 0L) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Runs the title binding's pending work after its view model was set above.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this).mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending for the whole form.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 8 alone is a full refresh: it falls in every mask tested in executeBindings except 0x9,
        // which the initial all-ones value covers. Views, the submit state and the watchers are
        // all rebound, and the title binding is invalidated too.
        synchronized (this) {
            (this).mDirtyFlags = 8L;
        }
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeForm(fieldId);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding gets the same lifecycle owner.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled;
        // 17 is the only accepted variable id; any other id returns false.
        if (17 == variableId) {
            this.setItem((TextInputViewModel) variable);
            handled = true;
        }
        else {
            handled = false;
        }
        return handled;
    }

    /**
     * Maps notifications to bits: _all to 0x1, BR.name (the first field's text) to 0x2 and BR.no
     * (the second field's hint) to 0x4; any other property returns false and schedules nothing.
     */
    public final boolean onChangeForm(final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                (this).mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.name) {
            synchronized (this) {
                (this).mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.no) {
            synchronized (this) {
                (this).mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /** Sends the trimmed name and the upper-cased number to switch the student. */
    public static class SubmitListener implements View.OnClickListener {
        public TextInputViewModel viewModel;

        @Override
        public void onClick(View view) {
            // Relies on the item set at the last bind; the name comes from the first field and the
            // number from the second.
            final TextInputViewModel item = this.viewModel;
            final String studentName = trimBlank(item.getText());
            final String studentSn = trimBlank(item.getHint());
            final BaseActivity activity = item.activity;
            // Only a blank name stops the request; the number is not checked and may be empty.
            if (studentName.length() != 0) {
                final HashMap map = new HashMap();
                map.put("studentName", studentName);
                // The number is upper-cased with the device's default locale.
                map.put("studentSn", studentSn.toUpperCase(Locale.getDefault()));
                final RequestBuilder request = new HttpCacheRequest("/px-uci/student/cutStudent");
                // The request is joined to the activity and sent with no body, only the two
                // parameters, and MobileBindChecker receives the result along with the activity
                // and the item.
                request.join(activity);
                request.body = null;
                request.setParams(map);
                request.execute(new MobileBindChecker(activity, item));
            }
        }

        // Strips leading and trailing spaces, line feeds and carriage returns.
        private static String trimBlank(final CharSequence text) {
            // Example: " ab\n" ends with start 1 and end 2 and gives "ab". An all-blank "  " moves
            // start past end and gives "", and an empty input gives "" without entering either
            // loop. Tabs and other whitespace are kept.
            int start = 0;
            int end = text.length() - 1;
            while (start <= end && isBlank(text.charAt(start))) {
                start++;
            }
            while (end >= start && isBlank(text.charAt(end))) {
                end--;
            }
            return text.subSequence(start, end + 1).toString();
        }

        private static boolean isBlank(final char c) {
            return c == ' ' || c == '\n' || c == '\r';
        }
    }

    public static class ClearPasswordListener implements View.OnClickListener {
        public TextInputViewModel viewModel;

        @Override
        public void onClick(View view) {
            // Clearing the text and announcing BR.name sets bit 0x2, so the next pass empties the
            // first field, hides its clear icon and disables submit.
            final TextInputViewModel item = this.viewModel;
            item.setText("");
            item.notifyPropertyChanged(BR.name);
        }
    }

    public static class ClearConfirmListener implements View.OnClickListener {
        public TextInputViewModel viewModel;

        @Override
        public void onClick(View view) {
            // Same for the hint under BR.no and bit 0x4: the second field is emptied, its clear
            // icon hidden and submit disabled.
            final TextInputViewModel item = this.viewModel;
            item.setHint("");
            item.notifyPropertyChanged(BR.no);
        }
    }
}
