/*
 * Binds a PhoneVerifyPresenter to a set-or-reset password form with two password fields, a clear
 * button beside each, a submit button and an included common title. setModel registers the
 * presenter as observable field 0, and its password and password2 notifications become dirty bits.
 * executeBindings turns those bits into field text, clear-button visibility and the submit
 * button's enabled state; when the model changes or everything is invalidated, it also sets the
 * title, submit text and click listeners. Typing flows back through two InverseBindingListeners
 * into setInputCode and setHint. The included title binding is invalidated, executed and given the
 * lifecycle owner together with this one.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talmedor.app.student.R;

import java.util.HashMap;

import app.share.databinding.CommonTitleBinding;
import app.comment.net.HttpCacheRequest;
import app.comment.net.ResultStyle;
import app.course.PasswordChangeAction;
import app.course.PhoneVerifyPresenter;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class PasswordChangeBinding extends ModelBinding3 {
    
    /**
     * Root layout index 0 includes the common_title layout in slot 7 of the 8-slot bindings array;
     * sViewsWithIds is null because no view needs an id-only slot.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes =
        new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{7}, new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    public final CommonTitleBinding mCommonTitleBinding;
    
    public final ImageView mClearPassword2Button;
    
    public final ImageView mClearPasswordButton;
    
    public final LinearLayout mRootLayout;
    
    public final TextView mTitleView;
    
    public final EditText mPassword2Input;
    
    public final EditText mPasswordInput;
    
    public final Button mSubmitButton;
    
    /**
     * Bit layout: 0x1 is model replaced or all properties changed, 0x2 is password (the input
     * code), 0x4 is password2 (the hint) and 0x8 is full invalidation. Larger bits are only ever
     * set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    
    public SubmitPasswordListener mSubmitListener;
    
    public ClearPasswordListener mClearPasswordListener;
    
    public ClearPassword2Listener mClearPassword2Listener;
     
    /**
     * Two-way callbacks are created once in the constructor and attached to the fields only when
     * bit 0x8 is processed.
     */
    public InverseBindingListener mPasswordCallback;
     
    public InverseBindingListener mPassword2Callback;

    public PasswordChangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        
        this.mCommonTitleBinding = (CommonTitleBinding) bindings[7];
        setContainedBinding(this.mCommonTitleBinding);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mPassword2Input = (EditText) bindings[4];
        this.mPassword2Input.setTag(null);
        this.mPasswordInput = (EditText) bindings[2];
        this.mPasswordInput.setTag(null);
        this.mSubmitButton = (Button) bindings[6];
        this.mSubmitButton.setTag(null);
        this.mClearPassword2Button = (ImageView) bindings[5];
        this.mClearPassword2Button.setTag(null);
        this.mClearPasswordButton = (ImageView) bindings[3];
        this.mClearPasswordButton.setTag(null);
        setRootTag(root);
        // listeners
        mPasswordCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Copies the field's text into the model's input code. The notify that follows
                // sets bit 0x2 through onChangeGuideMap, so the clear button and submit state are
                // recomputed. With no model, the edit is dropped.
                String amountText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPasswordInput);
                PhoneVerifyPresenter d = mModel;
                if(d != null) {
                    d.setInputCode(amountText);
                    d.notifyPropertyChanged(BR.password);
                }
            }
        };
        mPassword2Callback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Mirrors the first callback for the second field: the text is stored with setHint
                // and announced as password2, which becomes bit 0x4.
                String amountText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPassword2Input);
                PhoneVerifyPresenter d = mModel;
                if(d != null) {
                    d.setHint(amountText);
                    d.notifyPropertyChanged(BR.password2);
                }
            }
        };
        // Full invalidation, 0x8, is the only bit that attaches the two text watchers, so this
        // call is what makes the fields two-way.
        invalidateAll();
    }

    @Override
    public void setModel(PhoneVerifyPresenter model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
                // 0x1 matches masks 0x9, 0xb, 0xd and 0xf, so a new model refreshes the title,
                // listeners, both fields and the submit state. The text watchers, gated on 0x8,
                // are not attached again.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resetPwd);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PhoneVerifyPresenter model = this.mModel;
        String presenterPassword;
        boolean passwordNotEmpty;
        SubmitPasswordListener submitListener;
        ClearPasswordListener clearPasswordListener;
        ClearPassword2Listener clearPassword2Listener;
        String submitText;
        String titleText;
        String presenterPassword2;
        int isEmptyPassword6;
        int isEmptyPassword27;

        // The password is read whenever any bit is dirty because the submit button's enabled state
        // always depends on it.
        if ((dirtyFlags & 0xfL) != 0) {
            if (model != null) {
                presenterPassword = model.getInputCode();
            } else {
                presenterPassword = null;
            }
            boolean passwordEmpty = TextUtils.isEmpty(presenterPassword);
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= passwordEmpty ? 0x80L : 0x40L;
            }
            // An empty password makes its clear button INVISIBLE, which keeps its space in the
            // row. The VISIBLE fallback only reaches the view when 0xb is set, the same mask that
            // gates the apply step below.
            if ((dirtyFlags & 0xbL) != 0 && passwordEmpty) {
                isEmptyPassword6 = View.INVISIBLE;
            } else {
                isEmptyPassword6 = View.VISIBLE;
            }
            passwordNotEmpty = !passwordEmpty;
            // Local bit 0x2000 records that the first password is non-empty, and only then is the
            // second one re-read for the enabled check. Example: password "" sets 0x1000 instead,
            // password2NotEmpty stays false and submit is disabled without consulting the hint.
            if ((dirtyFlags & 0xfL) != 0) {
                if (passwordNotEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // On model replacement or full invalidation, the three cached listeners are reused or
            // created and repointed. Reset mode picks is_reset with find_password, while false or
            // a missing model picks is_set with change_password.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean resetMode;
                if (model != null) {
                    submitListener = this.mSubmitListener;
                    if (submitListener == null) {
                        submitListener = new SubmitPasswordListener();
                        this.mSubmitListener = submitListener;
                    }
                    submitListener.viewModel = model;
                    clearPasswordListener = this.mClearPasswordListener;
                    if (clearPasswordListener == null) {
                        clearPasswordListener = new ClearPasswordListener();
                        this.mClearPasswordListener = clearPasswordListener;
                    }
                    clearPasswordListener.viewModel = model;
                    clearPassword2Listener = this.mClearPassword2Listener;
                    if (clearPassword2Listener == null) {
                        clearPassword2Listener = new ClearPassword2Listener();
                        this.mClearPassword2Listener = clearPassword2Listener;
                    }
                    clearPassword2Listener.viewModel = model;
                    // read model.resetMode
                    resetMode = model.getResetMode();
                } else {
                    clearPassword2Listener = null;
                    resetMode = false;
                    clearPasswordListener = null;
                    submitListener = null;
                }
                if (resetMode) {
                    dirtyFlags |= 0x20L | 0x800L;
                } else {
                    dirtyFlags |= 0x10L | 0x400L;
                }
                submitText = this.mSubmitButton.getResources().getString(resetMode ? R.string.is_reset : R.string.is_set);
                titleText = this.mTitleView.getResources().getString(resetMode ? R.string.find_password : R.string.change_password);
            } else {
                clearPassword2Listener = null;
                titleText = null;
                clearPasswordListener = null;
                submitListener = null;
                submitText = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    presenterPassword2 = model.getHint();
                } else {
                    presenterPassword2 = null;
                }
                boolean password2Empty = TextUtils.isEmpty(presenterPassword2);
                if (password2Empty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                isEmptyPassword27 = password2Empty
                    ? View.INVISIBLE
                    : View.VISIBLE;
            } else {
                presenterPassword2 = null;
                isEmptyPassword27 = 0;
            }
        } else {
            clearPassword2Listener = null;
            titleText = null;
            presenterPassword = null;
            passwordNotEmpty = false;
            clearPasswordListener = null;
            submitListener = null;
            submitText = null;
            isEmptyPassword6 = 0;
            presenterPassword2 = null;
            isEmptyPassword27 = 0;
        }
        boolean password2NotEmpty;
        // Example: only password2 changes to "abcdef" while the password is "abcdef". Bit 0x4
        // passes 0xf, the non-empty password sets 0x2000, the hint is re-read here, and both being
        // non-empty enables submit.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (model != null) {
                presenterPassword2 = model.getHint();
            }
            boolean password2Empty = TextUtils.isEmpty(presenterPassword2);
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= password2Empty ? 0x200L : 0x100L;
            }
            password2NotEmpty = !password2Empty;
        } else {
            password2NotEmpty = false;
        }
        long enabledDirtyFlags = dirtyFlags & 0xfL;
        // the submit button is enabled only when both passwords are filled in
        boolean presenterEnabled = enabledDirtyFlags != 0 && passwordNotEmpty && password2NotEmpty;
        if ((dirtyFlags & 0x9L) != 0) {
            // The included title receives the same model whenever the listeners and texts are
            // rebound.
            this.mCommonTitleBinding.setViewModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, titleText);
            ViewUtils.setDebouncedClickListener(this.mClearPasswordButton, clearPasswordListener);
            ViewUtils.setDebouncedClickListener(this.mClearPassword2Button, clearPassword2Listener);
            ViewUtils.setDebouncedClickListener(this.mSubmitButton, submitListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubmitButton, submitText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPasswordInput, presenterPassword);
            this.mClearPasswordButton.setVisibility(isEmptyPassword6);
        }
        // The null before, on and after arguments leave the inverse callback as the only watcher
        // behaviour.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPasswordInput, null, null, null, mPasswordCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPassword2Input, null, null, null, mPassword2Callback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPassword2Input, presenterPassword2);
            this.mClearPassword2Button.setVisibility(isEmptyPassword27);
        }
        if (enabledDirtyFlags != 0) {
            this.mSubmitButton.setEnabled(presenterEnabled);
        }
        // Runs the included title's pending bindings in this same pass, after its view model may
        // have been replaced above.
        ViewDataBinding.executeBindingsOn(this.mCommonTitleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts as pending here.
        if (this.mCommonTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 matches every mask, including the watcher-attaching one; the
                // included title is invalidated alongside.
                mDirtyFlags = 0x8L;
        }
        this.mCommonTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter registered in setModel; any other field id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeGuideMap(fieldId);
        }
        return false;
    }

    public final boolean onChangeGuideMap(int fieldId) {
        // _all maps to 0x1, password to 0x2 and password2 to 0x4; returning true schedules a
        // rebind, and any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.password2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the resetPwd id is accepted; other ids return false with nothing stored.
        if (BR.resetPwd == variableId) {
            setModel((PhoneVerifyPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title on the same lifecycle owner as this binding.
        this.mCommonTitleBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    public static class SubmitPasswordListener implements View.OnClickListener{
        public PhoneVerifyPresenter viewModel;

        @Override
        public void onClick(View view) {
            PhoneVerifyPresenter viewModel = this.viewModel;
            boolean validate;
            // Both values must be non-null here because length() is called on them. The checks run
            // in this order: both non-empty, then at least 6 characters, then equal, and each
            // failure shows a fixed toast and sends nothing. Example: "abc12" twice fails on
            // length; "abcdef" with "abcdeg" fails on equality; "abcdef" twice proceeds.
            if (viewModel.getInputCode().length() != 0 && viewModel.getHint().length() != 0) {
                if (viewModel.getInputCode().length() < 6) {
                    ToastUtils.showToast("\u8bf7\u8f93\u51656-18\u4f4d\u5bc6\u7801");
                    validate = false;
                } else if (TextUtils.equals(viewModel.getInputCode(), viewModel.getHint())) {
                    validate = true;
                } else {
                    ToastUtils.showToast("\u8bf7\u4fdd\u8bc1\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e00\u81f4");
                    validate = false;
                }
            } else {
                ToastUtils.showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                validate = false;
            }
            if (validate) {
                String phone = viewModel.getPhone();
                String key = viewModel.getKey();
                String newPassword = viewModel.getInputCode();
                // Sends the phone, the presenter's key and the new password as parameters, with
                // the full result style and the presenter joined to the request;
                // PasswordChangeAction receives the result.
                PasswordChangeAction callback = new PasswordChangeAction(viewModel);
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("key", key);
                params.put("new_password", newPassword);
                HttpCacheRequest request = new HttpCacheRequest("/auth/change/password/mobile");
                request.setResultStyle(ResultStyle.full);
                request.join(viewModel);
                request.body = null;
                request.setParams(params);
                request.execute(callback);
            }
        }
    }

    public static class ClearPasswordListener implements View.OnClickListener{
        public PhoneVerifyPresenter viewModel;

        @Override
        public void onClick(View view) {
            PhoneVerifyPresenter viewModel = this.viewModel;
            // Emptying the input code and notifying password sets bit 0x2, so the next pass
            // empties the field, hides its clear button and disables submit.
            viewModel.setInputCode("");
            viewModel.notifyPropertyChanged(BR.password);
        }
    }

    public static class ClearPassword2Listener implements View.OnClickListener{
        public PhoneVerifyPresenter viewModel;

        @Override
        public void onClick(View view) {
            PhoneVerifyPresenter viewModel = this.viewModel;
            // Same as the first clear button but for the hint, announced as password2, which
            // becomes bit 0x4.
            viewModel.setHint("");
            viewModel.notifyPropertyChanged(BR.password2);
        }
    }
}
