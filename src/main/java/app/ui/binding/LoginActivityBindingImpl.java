/*
 * Provides two-way data binding between a login layout and a Login model. onChangeLogin turns
 * changes in Login's observable properties into bits in mDirtyFlags. executeBindings snapshots
 * those bits and updates text, visibility, text sizes, checked and enabled state, and click
 * listeners. User edits flow back through four InverseBindingListener fields, which write into
 * whatever mLogin holds at that moment. Six static click listener classes each hold the current
 * Login and forward clicks to it or start activities; an included common_title binding receives
 * the same Login and runs after this one.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.user.ForgetPwdActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.activity.UserProtocolActivity;
import com.talmedor.vm.Login;

import app.share.databinding.CommonTitleBinding;
import app.course.LoginSendCodeCallback;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class LoginActivityBindingImpl extends LoginActivityBinding {
  /**
   * Thirteen slots in all: slot 0, the root, includes common_title, whose binding goes to slot 12.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[] {"common_title"}, new int[] {12}, new int[] {R.layout.common_title});
    // Null here: no view is found by its id alone, and every slot comes from the bound views and
    // the include.
    sViewsWithIds = null;
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bits: 0x1 the Login object, 0x2 codeLogin, 0x4 mobile, 0x8 password, 0x10 buttonText, 0x20
   * agreed, 0x40 agreementText, 0x80 full refresh. Bits from 0x100 upward are only set in the
   * local copy inside executeBindings and are never stored here.
   */
  public long mDirtyFlags;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView clearUsername;

  @NonNull
  public final ImageView clearPassword;

  @NonNull
  public final Button forgetButton;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView protocolText;

  @Nullable
  public final CommonTitleBinding titleBinding;

  /**
   * The six click listeners are created on the first bind with a non-null Login and reused
   * afterwards, each re-pointed at the current Login.
   */
  public UserProtocolClickListener mUserProtocolClickListener;

  public SubmitClickListener mSubmitClickListener;

  public ClearUsernameClickListener mClearUsernameClickListener;

  public ClearPasswordClickListener mClearPasswordClickListener;

  public SendCodeClickListener mSendCodeClickListener;

  public ForgetPwdClickListener mForgetPwdClickListener;

  /**
   * Text typed in phoneEdit is written into the model through setPassword; no change notification
   * is sent from here.
   */
  public InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        String phoneString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
        Login login = mLogin;
        if (login != null) {
            login.setPassword(phoneString);
        }
    }
  };
  /**
   * Text in passwordEdit goes to setMobile. BR.username is then announced, so onChangeLogin sets
   * 0x4 and the mobile-dependent views and the enabled state of sendCodeButton are recomputed.
   */
  public InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        String passwordString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
        Login login = mLogin;
        if (login != null) {
            login.setMobile(passwordString);
            login.notifyPropertyChanged(BR.username);
        }
    }
  };

  /**
   * Stores the checked state as agreed and announces BR.agree, which sets 0x20 and feeds the
   * enabled check under mask 0xad.
   */
  public InverseBindingListener agreeCheckandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        boolean agreeCheckIsChecked = agreeCheck.isChecked();
        Login login = mLogin;
        if (login != null) {
            login.setAgreed(agreeCheckIsChecked);
            login.notifyPropertyChanged(BR.agree);
        }
    }
  };

  /**
   * radioButtonA's checked state becomes codeLogin; this binding attaches no listener to
   * radioButtonB.
   */
  public InverseBindingListener radioButtonAandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        boolean loginCodeLogin = radioButtonA.isChecked();
        Login login = mLogin;
        if (login != null) {
            login.setCodeLogin(loginCodeLogin);
        }
    }
  };

  public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Observes one local field, the Login at id 0; slots 5, 1 and 2 become phoneEdit, radioButtonA
    // and radioButtonB.
    super(bindingComponent, root, 1, (EditText) bindings[5], (RadioButton) bindings[1], (RadioButton) bindings[2]);
    this.mDirtyFlags = -1L;
    this.phoneEdit.setTag(null);
    this.titleBinding = (CommonTitleBinding) bindings[12];
    this.setContainedBinding(titleBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sendCodeButton = (Button) bindings[10];
    this.sendCodeButton.setTag(null);
    this.titleText = (TextView) bindings[11];
    this.titleText.setTag(null);
    this.passwordEdit = (EditText) bindings[3];
    this.passwordEdit.setTag(null);
    this.clearUsername = (ImageView) bindings[4];
    this.clearUsername.setTag(null);
    this.clearPassword = (ImageView) bindings[6];
    this.clearPassword.setTag(null);
    this.forgetButton = (Button) bindings[7];
    this.forgetButton.setTag(null);
    this.agreeCheck = (CheckBox) bindings[8];
    this.agreeCheck.setTag(null);
    this.protocolText = (TextView) bindings[9];
    this.protocolText.setTag(null);
    this.radioButtonA.setTag(null);
    this.radioButtonB.setTag(null);
    this.setRootTag(root);
    // invalidateAll sets bit 0x80, which every mask in executeBindings includes, so the first pass
    // sets every view and attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 128L;
    }
    // The included title binding is invalidated as well, so a full refresh covers both layouts.
    titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 117: binding variable id of the login model
    if (BR.login == variableId) {
        setLogin((Login) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLogin(@Nullable Login Login) {
    // Moves the property listener at local id 0 to the new Login; with null, only the old listener
    // is dropped.
    updateRegistration(0, Login);
    this.mLogin = Login;
    synchronized(this) {
        // 0x1 is in every mask except the bare 0x80, so a new Login re-reads all values and
        // re-points the click listeners.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.login);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title binding shares this lifecycle owner.
    titleBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only the Login is observed; any other local id returns false and schedules nothing.
            return onChangeLogin(fieldId);
    }
    return false;
  }

  public final boolean onChangeLogin(int fieldId) {
    // BR._all sets 0x1, which re-reads every Login property just as replacing the object would.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    // codeLogin
    else if (fieldId == BR.code) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    // mobile
    else if (fieldId == BR.username) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    // password
    else if (fieldId == BR.password) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    // buttonText
    else if (fieldId == BR.codeButtonString) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    // agreed
    else if (fieldId == BR.agree) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    // agreementText
    else if (fieldId == BR.content) {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are snapshotted and cleared under the lock, so notifications during this pass
        // set new bits and schedule another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int loginCodeLoginViewVISIBLEViewGONE = 0;
    int loginCodeLoginViewGONEViewVISIBLE = 0;
    String loginMobile = null;
    int loginMobileEmptyViewINVISIBLEViewVISIBLE = 0;
    String loginButtonText = null;
    boolean loginButtonTextEqualsCreateCode = false;
    float loginCodeLoginRadioButtonATextSize = 0.0F;
    float loginCodeLoginRadioButtonBTextSize = 0.0F;
    String loginPassword = null;
    int loginPasswordEmptyViewINVISIBLEViewVISIBLE = 0;
    boolean loginCodeLogin = false;
    boolean loginAgreed = false;
    SpannableStringBuilder loginAgreementText = null;
    UserProtocolClickListener userProtocolClickListener = null;
    SubmitClickListener submitClickListener = null;
    ClearUsernameClickListener clearUsernameClickListener = null;
    ClearPasswordClickListener clearPasswordClickListener = null;
    SendCodeClickListener sendCodeClickListener = null;
    ForgetPwdClickListener forgetPwdClickListener = null;
    Login login = mLogin;

    // Each inner mask is 0x80 | 0x1 plus the bits of the properties it reads. For example, 0x85
    // adds mobile (0x4), and 0xad adds mobile, password and agreed, because the enabled state uses
    // all three.
    if ((dirtyFlags & 0xffL) != 0) {


        if ((dirtyFlags & 0xc1L) != 0) {

                if (login != null) {
                    // read login.agreementText
                    loginAgreementText = login.getAgreementText();
                }
        }
        // TextUtils.isEmpty treats null and an empty string alike. With no Login or no mobile,
        // clearUsername becomes INVISIBLE, which keeps its space, rather than GONE.
        if ((dirtyFlags & 0x85L) != 0) {

                if (login != null) {
                    // read login.mobile
                    loginMobile = login.getMobile();
                }


                // read TextUtils.isEmpty(login.mobile)
                boolean loginMobileEmpty = TextUtils.isEmpty(loginMobile);
            if((dirtyFlags & 0x85L) != 0) {
                if(loginMobileEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read TextUtils.isEmpty(login.mobile) ? View.INVISIBLE : View.VISIBLE
                loginMobileEmptyViewINVISIBLEViewVISIBLE = ((loginMobileEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // The same rule applies to password, which drives clearPassword's visibility.
        if ((dirtyFlags & 0x89L) != 0) {

                if (login != null) {
                    // read login.password
                    loginPassword = login.getPassword();
                }


                // read TextUtils.isEmpty(login.password)
                boolean loginPasswordEmpty = TextUtils.isEmpty(loginPassword);
            if((dirtyFlags & 0x89L) != 0) {
                if(loginPasswordEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read TextUtils.isEmpty(login.password) ? View.INVISIBLE : View.VISIBLE
                loginPasswordEmptyViewINVISIBLEViewVISIBLE = ((loginPasswordEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Listeners are only created or re-pointed when Login is non-null. With no Login, the
        // locals stay null, and null is what the click setters below receive.
        if ((dirtyFlags & 0x81L) != 0 && login != null) {
            // reuse the click listeners, pointing them at the current login
            userProtocolClickListener = mUserProtocolClickListener;
            if (userProtocolClickListener == null) {
                userProtocolClickListener = new UserProtocolClickListener();
                mUserProtocolClickListener = userProtocolClickListener;
            }
            userProtocolClickListener.login = login;
            submitClickListener = mSubmitClickListener;
            if (submitClickListener == null) {
                submitClickListener = new SubmitClickListener();
                mSubmitClickListener = submitClickListener;
            }
            submitClickListener.login = login;
            clearUsernameClickListener = mClearUsernameClickListener;
            if (clearUsernameClickListener == null) {
                clearUsernameClickListener = new ClearUsernameClickListener();
                mClearUsernameClickListener = clearUsernameClickListener;
            }
            clearUsernameClickListener.login = login;
            clearPasswordClickListener = mClearPasswordClickListener;
            if (clearPasswordClickListener == null) {
                clearPasswordClickListener = new ClearPasswordClickListener();
                mClearPasswordClickListener = clearPasswordClickListener;
            }
            clearPasswordClickListener.login = login;
            sendCodeClickListener = mSendCodeClickListener;
            if (sendCodeClickListener == null) {
                sendCodeClickListener = new SendCodeClickListener();
                mSendCodeClickListener = sendCodeClickListener;
            }
            sendCodeClickListener.login = login;
            forgetPwdClickListener = mForgetPwdClickListener;
            if (forgetPwdClickListener == null) {
                forgetPwdClickListener = new ForgetPwdClickListener();
                mForgetPwdClickListener = forgetPwdClickListener;
            }
            forgetPwdClickListener.login = login;
        }
        // codeLogin switches between two modes. When it is true, radioButtonA is checked and sized
        // text_important, radioButtonB is sized text_content, titleText is GONE and forgetButton
        // is VISIBLE; when false, each of these is reversed. A null Login reads as false.
        if ((dirtyFlags & 0x83L) != 0) {

                if (login != null) {
                    // read login.codeLogin
                    loginCodeLogin = login.getCodeLogin();
                }
            if((dirtyFlags & 0x83L) != 0) {
                if(loginCodeLogin) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
            }


                // getDimension returns pixels, which is why COMPLEX_UNIT_PX is used when the sizes
                // are applied.
                Resources radioButtonBResources = radioButtonB.getResources();
                // read login.codeLogin ? @dimen/text_content : @dimen/text_important
                loginCodeLoginRadioButtonBTextSize = ((loginCodeLogin) ? (radioButtonBResources.getDimension(R.dimen.text_content)) : (radioButtonBResources.getDimension(R.dimen.text_important)));
                // read login.codeLogin ? @dimen/text_important : @dimen/text_content
                loginCodeLoginRadioButtonATextSize = radioButtonA.getResources().getDimension((loginCodeLogin) ? (R.dimen.text_important) : (R.dimen.text_content));
                // read login.codeLogin ? View.VISIBLE : View.GONE
                loginCodeLoginViewVISIBLEViewGONE = ((loginCodeLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read login.codeLogin ? View.GONE : View.VISIBLE
                loginCodeLoginViewGONEViewVISIBLE = ((loginCodeLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x91L) != 0) {

                if (login != null) {
                    // read login.buttonText
                    loginButtonText = login.getButtonText();
                }


            // forgetButton is enabled only when buttonText equals the create_code string resource;
            // null or any other text leaves it disabled.
            if (loginButtonText != null) {
                // read login.buttonText.equals(@string/create_code)
                loginButtonTextEqualsCreateCode = loginButtonText.equals(forgetButton.getResources().getString(R.string.create_code));
            }
        }
        if ((dirtyFlags & 0xadL) != 0) {

                if (login != null) {
                    // read login.agreed
                    loginAgreed = login.getAgreed();
                }


            // In the local copy, 0x800 marks agreed as true and 0x400 as false; 0x800 gates the
            // mobile check below.
            if((dirtyFlags & 0xadL) != 0) {
                if(loginAgreed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
    }
    // the login button needs the agreement, a mobile and a password
    boolean loginAgreedAndMobileNotEmpty = false;
    // The enabled state is built in steps. Agreed (0x800) leads to a mobile check, and agreed with
    // a non-empty mobile sets 0x20000, which leads to a password check. Example: agreed, mobile
    // filled and password empty give 0x800 and 0x20000, but loginPasswordNotEmpty is false, so the
    // button stays disabled.
    if ((dirtyFlags & 0x800L) != 0) {
        if (login != null) {
            loginMobile = login.getMobile();
        }
        boolean loginMobileEmpty = TextUtils.isEmpty(loginMobile);
        if ((dirtyFlags & 0x85L) != 0) {
            if (loginMobileEmpty) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        loginAgreedAndMobileNotEmpty = !loginMobileEmpty;
    }
    // Without 0xad, nothing that feeds the enabled state changed, so the value falls back to false
    // and is not applied.
    if ((dirtyFlags & 0xadL) != 0) {
        if (!loginAgreed) {
            loginAgreedAndMobileNotEmpty = false;
        }
        if ((dirtyFlags & 0xadL) != 0) {
            if (loginAgreedAndMobileNotEmpty) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
    }
    else {
        loginAgreedAndMobileNotEmpty = false;
    }
    boolean loginPasswordNotEmpty = false;
    if ((dirtyFlags & 0x20000L) != 0) {
        if (login != null) {
            loginPassword = login.getPassword();
        }
        boolean loginPasswordEmpty = TextUtils.isEmpty(loginPassword);
        if ((dirtyFlags & 0x89L) != 0) {
            dirtyFlags |= loginPasswordEmpty ? 0x80000L : 0x40000L;
        }
        loginPasswordNotEmpty = !loginPasswordEmpty;
    }
    boolean sendCodeButtonEnabled = false;
    if ((dirtyFlags & 0xadL) != 0) {
        // True only when agreed is true and both mobile and password are non-empty; a null Login
        // gives false.
        sendCodeButtonEnabled = loginAgreedAndMobileNotEmpty && loginPasswordNotEmpty;
    }
    // phoneEdit shows the model's password, and clearPassword's visibility follows whether that
    // password is empty.
    if ((dirtyFlags & 0x89L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, loginPassword);
        this.clearPassword.setVisibility(loginPasswordEmptyViewINVISIBLEViewVISIBLE);
    }
    // Runs only on a full refresh. The watchers and checked listeners read mLogin each time they
    // fire, so swapping the Login needs no reattachment.
    if ((dirtyFlags & 0x80L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneEditandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordEditandroidTextAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheck, null, agreeCheckandroidCheckedAttrChanged);
        ViewUtils.setLinkMovable(this.protocolText, true);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButtonA, null, radioButtonAandroidCheckedAttrChanged);
    }
    // Click targets as wired here: sendCodeButton submits, titleText starts ForgetPwdActivity,
    // forgetButton sends a code, protocolText starts UserProtocolActivity, and the two clear icons
    // empty a field. The title binding also receives this Login.
    if ((dirtyFlags & 0x81L) != 0) {

        this.titleBinding.setViewModel(login);
        ViewUtils.setDebouncedClickListener(this.sendCodeButton, submitClickListener);
        ViewUtils.setDebouncedClickListener(this.titleText, forgetPwdClickListener);
        ViewUtils.setDebouncedClickListener(this.clearUsername, clearUsernameClickListener);
        ViewUtils.setDebouncedClickListener(this.clearPassword, clearPasswordClickListener);
        ViewUtils.setDebouncedClickListener(this.forgetButton, sendCodeClickListener);
        ViewUtils.setDebouncedClickListener(this.protocolText, userProtocolClickListener);
    }
    if ((dirtyFlags & 0xadL) != 0) {

        this.sendCodeButton.setEnabled(sendCodeButtonEnabled);
    }
    if ((dirtyFlags & 0x83L) != 0) {

        this.titleText.setVisibility(loginCodeLoginViewGONEViewVISIBLE);
        this.forgetButton.setVisibility(loginCodeLoginViewVISIBLEViewGONE);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonA, loginCodeLogin);
        this.radioButtonA.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, loginCodeLoginRadioButtonATextSize);
        this.radioButtonB.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, loginCodeLoginRadioButtonBTextSize);
    }
    if ((dirtyFlags & 0x85L) != 0) {

        // passwordEdit shows the mobile, and clearUsername's visibility follows whether the mobile
        // is empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, loginMobile);
        this.clearUsername.setVisibility(loginMobileEmptyViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        this.forgetButton.setEnabled(loginButtonTextEqualsCreateCode);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgetButton, loginButtonText);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

        // agreeCheck follows agreed under 0xa1; setChecked leaves a box that already matches
        // unchanged.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheck, loginAgreed);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.protocolText, loginAgreementText);
    }
    // The title binding's pending work runs after this layout's views are set.
    executeBindingsOn(titleBinding);
  }

  /**
   * Forwards the click to Login.submit(); executeBindings sets login before the listener is
   * attached.
   */
  public static class SubmitClickListener implements android.view.View.OnClickListener{
    public Login login;

    @Override
    public void onClick(android.view.View view) {
        this.login.submit();
    }
}
  /**
   * Reads the current mobile at click time. Only a value that AppUtils.isMobileNumber accepts is
   * sent, with a LoginSendCodeCallback wrapping the same Login; otherwise a toast is shown.
   */
  public static class SendCodeClickListener implements android.view.View.OnClickListener{
    public Login login;

    @Override
    public void onClick(android.view.View view) {
        final Login login = this.login;
        String phone = login.getMobile();
        if (AppUtils.isMobileNumber(phone)) {
            AppUtils.sendCode(login, phone, new LoginSendCodeCallback(login));
        }
        else {
            ToastUtils.showToast("手机号码错误");
        }
    }
}
  /**
   * Starts ForgetPwdActivity from the Login's activity with the flag true.
   */
  public static class ForgetPwdClickListener implements android.view.View.OnClickListener{
    public Login login;

    @Override
    public void onClick(android.view.View view) {
        BaseActivity activity = this.login.activity;
        ForgetPwdActivity.Companion.start(activity, true);
    }
}
  /**
   * Starts UserProtocolActivity from the Login's activity with argument 0.
   */
  public static class UserProtocolClickListener implements android.view.View.OnClickListener{
    public Login login;

    @Override
    public void onClick(android.view.View view) {
        BaseActivity activity = this.login.activity;
        UserProtocolActivity.Companion.start(activity, 0);
    }
}
  /**
   * Empties the mobile and announces BR.username, so passwordEdit, clearUsername and the enabled
   * state of sendCodeButton are refreshed.
   */
  public static class ClearUsernameClickListener implements android.view.View.OnClickListener{
    public Login login;

    @Override
    public void onClick(android.view.View view) {
        Login login = this.login;
        login.setMobile("");
        login.notifyPropertyChanged(BR.username);
    }
}
  /**
   * Empties the password through setPassword; no notification is sent from here.
   */
  public static class ClearPasswordClickListener implements android.view.View.OnClickListener{
    public Login login;

    @Override
    public void onClick(android.view.View view) {
        this.login.setPassword("");
    }
}
}
