/*
 * Binds a ForgetPwd view model to a password-recovery screen with phone and code inputs, a
 * send-code button, a submit button, two clear icons and an included common title layout. Model
 * property changes reach onChangeViewModel, which marks bits in mDirtyFlags. executeBindings then
 * derives the button states, the title, the icon visibility and the click listeners, writes only
 * the affected views, and finally rebinds the title layout. Typing flows back into the model
 * through two inverse-binding listeners. The click listeners check the input before they request a
 * code or send the verification request.
 */
package app.ui.binding;

import android.os.Build;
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

import app.share.databinding.CommonTitleBinding;
import app.comment.net.HttpCacheRequest;
import app.comment.net.ResultStyle;
import app.course.ForgetPwdSendCodeCallback;
import app.course.ResetPwdNavigator;

import com.talmedor.app.student.R;
import com.talmedor.vm.ForgetPwd;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class ForgetPwdBinding extends ActivityForgetPwdBinding {
  /**
   * The root layout at index 0 includes common_title, whose binding lands at index 8 of the
   * nine-entry bindings array. sViewsWithIds is null, so no views are looked up by id alone.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{8}, new int[]{R.layout.common_title});
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 marks the view model or all of its properties, 0x2 username, 0x4 code, 0x8 the code
   * button text, and 0x10 a full invalidate. executeBindings adds higher bits only to its local
   * copy.
   */
  public long mDirtyFlags = -1L;

  /**
   * The four listener objects are created once and then reused. Before each one is attached,
   * executeBindings points its value field at the current view model.
   */
  public ForgetPwdBinding.VerifyCodeListenerImpl verifyListener;

  public ForgetPwdBinding.ClearCodeListenerImpl clearCodeListener;

  public ForgetPwdBinding.SendCodeListenerImpl sendCodeListener;

  public ForgetPwdBinding.ClearUsernameListenerImpl clearUsernameListener;

  public final CommonTitleBinding includedTitle;

  public final LinearLayout rootLayout;

  public final TextView titleText;

  public final ImageView logoLeft;

  public final ImageView logoRight;

  public final Button nextButton;

  public final Button submitButton;

  public ForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  /**
   * The EditTexts at indices 4 and 2 go to the parent constructor, which supplies the inputCode
   * and inputPhone fields used below. The included title is registered as a contained binding so
   * that it is rebound together with this one.
   */
  private ForgetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (EditText) bindings[4]
        , (EditText) bindings[2]
        );
    this.inputCode.setTag(null);
    this.inputPhone.setTag(null);
    this.includedTitle = (CommonTitleBinding) bindings[8];
    setContainedBinding(this.includedTitle);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.logoLeft = (ImageView) bindings[3];
    this.logoLeft.setTag(null);
    this.logoRight = (ImageView) bindings[5];
    this.logoRight.setTag(null);
    this.nextButton = (Button) bindings[6];
    this.nextButton.setTag(null);
    this.submitButton = (Button) bindings[7];
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only 0x10 is set, but every mask tested in executeBindings contains it. The next pass
   * therefore writes every view, attaches the text watchers, and also invalidates the title.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x10L;
    }
    includedTitle.invalidateAll();
    requestRebind();
  }

  /**
   * Pending work in the included title also counts, so a rebind is reported even when only the
   * title is dirty.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * The owner is forwarded so that the included title binding uses the same lifecycle as this one.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.forgetPwd == variableId) {
      setViewModel((ForgetPwd) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Registering at slot 0 routes the model's property notifications to onFieldChange. Bit 0x1 then
   * refreshes everything that depends on the model, including the targets of the listeners.
   */
  @Override
  public void setViewModel(ForgetPwd ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.forgetPwd);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        return onChangeViewModel(fieldId);
      }
    }
    return false;
  }

  /**
   * Each known property maps to one bit. An unknown property id returns false, so no rebind is
   * scheduled for it.
   */
  public final boolean onChangeViewModel(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    if (fieldId == BR.username) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
            return true;
        }
    }
    if (fieldId == BR.code) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
            return true;
        }
    }
    if (fieldId == BR.codeButtonString) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so changes made while views are being
    // written are kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ForgetPwd forgetPwd = this.mViewModel;
    boolean nextEnabled;
    String username;
    boolean hideClearUsername;
    boolean hasUsername;
    String forgetPwdCode;
    ForgetPwdBinding.VerifyCodeListenerImpl verify;
    ForgetPwdBinding.ClearCodeListenerImpl clearCode;
    ForgetPwdBinding.SendCodeListenerImpl sendCode;
    ForgetPwdBinding.ClearUsernameListenerImpl clearUsername;
    boolean findPassword;
    boolean notFindPassword;
    String titleString;
    String codeText;
    if ((dirtyFlags & 0x1fL) != 0L) {
      // The send-button state is recomputed on a model change, a button-text change or an
      // invalidate. A null model or a null button text leaves the button disabled.
      if ((dirtyFlags & 0x19L) != 0L) {
        if (forgetPwd != null) {
          codeText = forgetPwd.buttonText;
        } else {
          codeText = null;
        }
        // the send button is only enabled while it shows the "create code" text
        if (codeText != null) {
          nextEnabled = codeText.equals(nextButton.getResources().getString(R.string.create_code));
        } else {
          nextEnabled = false;
        }
      } else {
        codeText = null;
        nextEnabled = false;
      }
      long usernameFlags = dirtyFlags & 0x17L;
      if (usernameFlags != 0L) {
        if (forgetPwd != null) {
          username = forgetPwd.mobile;
        } else {
          username = null;
        }
        // An empty or null mobile hides the clear-username icon. Bit 0x100 records that a username
        // is present, so the code check further down runs; 0x80 records that it is absent.
        hideClearUsername = TextUtils.isEmpty(username);
        hasUsername = !hideClearUsername;
        if (usernameFlags != 0L) {
          if (hasUsername) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
      } else {
        username = null;
        hideClearUsername = false;
        hasUsername = false;
      }
      if ((dirtyFlags & 0x15L) != 0L && forgetPwd != null) {
        forgetPwdCode = forgetPwd.code;
      } else {
        forgetPwdCode = null;
      }
      long listenerFlags = dirtyFlags & 0x11L;
      // Listeners are refreshed only on a model change or an invalidate. Without a model they stay
      // null and are passed that way to the click setter.
      if (listenerFlags != 0L && forgetPwd != null) {
        verify = verifyListener;
        if (verify == null) {
          verify = new ForgetPwdBinding.VerifyCodeListenerImpl();
          verifyListener = verify;
        }
        verify.value = forgetPwd;
        clearCode = clearCodeListener;
        if (clearCode == null) {
          clearCode = new ForgetPwdBinding.ClearCodeListenerImpl();
          clearCodeListener = clearCode;
        }
        clearCode.value = forgetPwd;
        sendCode = sendCodeListener;
        if (sendCode == null) {
          sendCode = new ForgetPwdBinding.SendCodeListenerImpl();
          sendCodeListener = sendCode;
        }
        sendCode.value = forgetPwd;
        clearUsername = clearUsernameListener;
        if (clearUsername == null) {
          clearUsername = new ForgetPwdBinding.ClearUsernameListenerImpl();
          clearUsernameListener = clearUsername;
        }
        clearUsername.value = forgetPwd;
      } else {
        clearCode = null;
        sendCode = null;
        clearUsername = null;
        verify = null;
      }
      if ((dirtyFlags & 0x13L) != 0L) {
        if (forgetPwd != null) {
          // getUseEmptyMobile decides both whether the phone field is editable and which title is
          // shown: true gives find_password and false gives user_check.
          findPassword = forgetPwd.getUseEmptyMobile();
        } else {
          findPassword = false;
        }
        if (listenerFlags != 0L) {
          dirtyFlags |= findPassword ? 4096L : 2048L;
        }
        notFindPassword = !findPassword;
        if ((dirtyFlags & 0x13L) != 0L) {
          dirtyFlags |= notFindPassword ? 64L : 32L;
        }
        titleString = (dirtyFlags & 0x11L) != 0L
            ? titleText.getResources().getString(findPassword ? R.string.find_password : R.string.user_check)
            : null;
      } else {
        titleString = null;
        findPassword = false;
        notFindPassword = false;
      }
    } else {
      titleString = null;
      codeText = null;
      nextEnabled = false;
      findPassword = false;
      notFindPassword = false;
      clearCode = null;
      username = null;
      sendCode = null;
      clearUsername = null;
      forgetPwdCode = null;
      verify = null;
      hideClearUsername = false;
      hasUsername = false;
    }
    long visibilityFlags = dirtyFlags & 0x13L;
    int clearUsernameVisibility;
    // When getUseEmptyMobile is false, the clear-username icon is hidden even if the field has
    // text. INVISIBLE keeps the icon's layout space.
    if (visibilityFlags != 0L) {
      if (notFindPassword) {
        hideClearUsername = true;
      }
      if (visibilityFlags != 0L) {
        dirtyFlags |= hideClearUsername ? 1024L : 512L;
      }
      if (hideClearUsername) {
        clearUsernameVisibility = View.INVISIBLE;
      } else {
        clearUsernameVisibility = View.VISIBLE;
      }
    } else {
      clearUsernameVisibility = View.VISIBLE;
    }
    boolean hasCode;
    // hasCode is evaluated only when bit 0x100 shows a username, so submit is enabled only when
    // both username and code are non-empty. For example, a username with code "12" enables it and
    // an empty code disables it, although the verify click still rejects codes shorter than 4
    // characters.
    if ((dirtyFlags & 0x100L) != 0L) {
      if (forgetPwd != null) {
        forgetPwdCode = forgetPwd.code;
      }
      hasCode = !TextUtils.isEmpty(forgetPwdCode);
    } else {
      hasCode = false;
    }
    long submitFlags = dirtyFlags & 0x17L;
    boolean submitEnabled = submitFlags != 0L ? (hasUsername ? hasCode : false) : false;
    if ((dirtyFlags & 0x15L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCode, forgetPwdCode);
    }
    // The watchers are attached only when 0x10 is set, as after the constructor's invalidateAll,
    // so they are not added again on every model change.
    if ((dirtyFlags & 0x10L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCode, null, null, null, codeInputandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhone, null, null, null, usernameInputandroidTextAttrChanged);
    }
    // The clear icons and the send and submit buttons are wired to listeners whose value is the
    // current model, and the title layout receives the same model.
    if ((dirtyFlags & 0x11L) != 0L) {
        this.inputPhone.setEnabled(findPassword);
        this.includedTitle.setViewModel(forgetPwd);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
        ViewUtils.setDebouncedClickListener(this.logoLeft, clearUsername);
        ViewUtils.setDebouncedClickListener(this.logoRight, clearCode);
        ViewUtils.setDebouncedClickListener(this.nextButton, sendCode);
        ViewUtils.setDebouncedClickListener(this.submitButton, verify);
    }
    if ((dirtyFlags & 0x13L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhone, username);
        this.logoLeft.setVisibility(clearUsernameVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0L) {
        this.nextButton.setEnabled(nextEnabled);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, codeText);
    }
    if (submitFlags != 0L) {
        this.submitButton.setEnabled(submitEnabled);
    }
    // The included title is bound last, after this binding's own views.
    executeBindingsOn(includedTitle);
  }
  // Listener Stub Implementations
  public static class ClearUsernameListenerImpl implements View.OnClickListener {
    /**
     * executeBindings sets this before the listener is attached. The click empties mobile and
     * notifies BR.username, which sets bit 0x2 and clears the phone field on the next pass.
     */
    public ForgetPwd value;
    @Override
    public void onClick(View arg0) {
      ForgetPwd forgetPwd = this.value;
      forgetPwd.mobile = "";
      forgetPwd.notifyPropertyChanged(BR.username);
    }
  }
  /**
   * A number that fails AppUtils.isMobileNumber only produces a toast. Otherwise the model, the
   * number and a ForgetPwdSendCodeCallback are handed to AppUtils.sendCode.
   */
  public static class SendCodeListenerImpl implements View.OnClickListener {
    public ForgetPwd value;
    @Override
    public void onClick(View arg0) {
      ForgetPwd forgetPwd = this.value;
      // the phone number is validated before a code is requested
      if (!AppUtils.isMobileNumber(forgetPwd.mobile)) {
        ToastUtils.showToast("\u624b\u673a\u53f7\u7801\u9519\u8bef");
      } else {
        AppUtils.sendCode(forgetPwd, forgetPwd.mobile, new ForgetPwdSendCodeCallback(forgetPwd));
      }
    }
  }
  /**
   * Empties the code and notifies BR.code. Bit 0x4 then rewrites inputCode and re-evaluates the
   * submit button.
   */
  public static class ClearCodeListenerImpl implements View.OnClickListener {
    public ForgetPwd value;
    @Override
    public void onClick(View arg0) {
      ForgetPwd forgetPwd = this.value;
      forgetPwd.code = "";
      forgetPwd.notifyPropertyChanged(BR.code);
    }
  }
  public static class VerifyCodeListenerImpl implements View.OnClickListener {
    public ForgetPwd value;
    @Override
    public void onClick(View arg0) {
      ForgetPwd forgetPwd = this.value;
      boolean valid;
      // Checks run in this order and stop at the first failure, each with its own message: empty
      // username, username rejected by AppUtils.isMobileNumber, empty code, code under 4 characters. "1234" passes
      // the last check, "123" fails it.
      if (TextUtils.isEmpty(forgetPwd.mobile)) {
        ToastUtils.showToast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        valid = false;
      } else if (!AppUtils.isMobileNumber(forgetPwd.mobile)) {
        ToastUtils.showToast("\u624b\u673a\u53f7\u7801\u4e0d\u5b58\u5728");
        valid = false;
      } else if (TextUtils.isEmpty(forgetPwd.code)) {
        ToastUtils.showToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        valid = false;
      } else if (forgetPwd.code.length() >= 4) {
        valid = true;
      } else {
        ToastUtils.showToast("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
        valid = false;
      }
      // On success, the request carries mobile, vcode and a client_id taken from Build.SERIAL and
      // goes to /auth/verify/code with the full result style. ResetPwdNavigator receives the
      // entered code and the model as the result handler.
      if (valid) {
        String mobile = forgetPwd.mobile;
        String code = forgetPwd.code;
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("mobile", mobile);
        pairs[1] = new Pair<>("vcode", code);
        String serial = Build.SERIAL;
        pairs[2] = new Pair<>("client_id", serial);
        HashMap params = MapsKt.hashMapOf(pairs);
        HttpCacheRequest request = new HttpCacheRequest("/auth/verify/code");
        request.setResultStyle(ResultStyle.full);
        request.join(forgetPwd);
        request.body = null;
        request.setParams(params);
        request.execute(new ResetPwdNavigator(code, forgetPwd));
      }
    }
  }
  // Inverse Binding Event Handlers
  public InverseBindingListener codeInputandroidTextAttrChanged = () -> {
            // Copies the typed code into the model and notifies BR.code. The resulting rebind
            // calls setText with the same text, which TextViewBindingAdapter skips as unchanged,
            // so the round trip does not loop.
            String codeInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputCode);
            ForgetPwd forgetPwd1 = mViewModel;
            // Text typed before a model is set is not stored.
            if (forgetPwd1 != null) {
                forgetPwd1.code = codeInputText;
                forgetPwd1.notifyPropertyChanged(BR.code);
            }
  };
  public InverseBindingListener usernameInputandroidTextAttrChanged = () -> {
            // The same round trip for the phone field, through BR.username, which also refreshes
            // the clear icon and the submit state.
            String usernameInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPhone);
            ForgetPwd forgetPwd3 = mViewModel;
            if (forgetPwd3 != null) {
                forgetPwd3.mobile = usernameInputText;
                forgetPwd3.notifyPropertyChanged(BR.username);
            }
  };
}
