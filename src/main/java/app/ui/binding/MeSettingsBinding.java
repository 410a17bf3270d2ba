/*
 * Binds a settings screen layout with a shared title bar to an AboutViewModel held in the
 * inherited model field. executeBindings shows or hides two views according to the login state,
 * fills in the version text and passes the model on to the included title binding. Six click
 * listeners share one callback and are told apart by a numeric source id. Depending on that id, a
 * click opens a password, about or account screen, navigates away, or shows one of two
 * confirmation dialogs built from the model. Dirty bits in mDirtyFlags decide which of these steps
 * each rebind repeats.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.me.AboutActivity;
import com.talmedor.activity.me.MyAccountActivity;
import com.talmedor.activity.user.ForgetPwdActivity;

import app.share.databinding.CommonTitleBinding;
import app.dialog.ActivityNavigator;
import app.dialog.ToolbarViewModel;
import app.dialog.binding2.BindingDialogFragment;
import app.ui.generated.callback.BindingClickListener;
import app.coupon.choose.AboutViewModel;
import app.coupon.choose.LogoffDialogSetup;
import app.coupon.choose.LogoutConfirmAction;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class MeSettingsBinding extends DetailItemBinding implements BindingClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final TextView aboutView;
    public final TextView accountView;
    public final CommonTitleBinding commonTitle;
    public final TextView footerText;
    /**
     * Each click listener below is built with a fixed source id that _internalCallbackOnClick
     * switches on; the field names do not decide which action runs, the id does.
     */
    public final View.OnClickListener forgetPwdClickListener;
    public final Button logoutButton;
    public final LinearLayout logoutLayout;
    public final LinearLayout mainLayout;
    public final View.OnClickListener accountClickListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener aboutClickListener;
    public final View.OnClickListener logoutClickListener;
    public final TextView passwordView;
    public final Button saveButton;
    public final View.OnClickListener privacyClickListener;
    public final TextView versionView;
    /**
     * Bits: 1 model set or all fields changed, 2 login property changed, 4 full invalidate; -1
     * means every bit is set until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sViewsWithIds = null;
        ViewDataBinding.IncludedLayouts includes = sIncludes;
        // Slot 9 holds the included common_title; slots 0 to 8 are tagged views.
        includes.setIncludes(0, new String[]{"common_title"}, new int[]{9}, new int[]{com.talmedor.app.student.R.layout.common_title});
    }

    public MeSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 1);
        // Asks for 10 slots, matching the nine tagged views plus the include.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.commonTitle = (CommonTitleBinding) mapBindings[9];
        setContainedBinding(this.commonTitle);
        this.mainLayout = (LinearLayout) mapBindings[0];
        this.mainLayout.setTag(null);
        this.aboutView = (TextView) mapBindings[1];
        this.aboutView.setTag(null);
        this.accountView = (TextView) mapBindings[2];
        this.accountView.setTag(null);
        this.passwordView = (TextView) mapBindings[3];
        this.passwordView.setTag(null);
        this.versionView = (TextView) mapBindings[4];
        this.versionView.setTag(null);
        this.logoutLayout = (LinearLayout) mapBindings[5];
        this.logoutLayout.setTag(null);
        this.logoutButton = (Button) mapBindings[6];
        this.logoutButton.setTag(null);
        this.saveButton = (Button) mapBindings[7];
        this.saveButton.setTag(null);
        this.footerText = (TextView) mapBindings[8];
        this.footerText.setTag(null);
        setRootTag(view);
        // Source ids: 6 forgetPwd, 4 account, 5 cancel, 2 about, 3 logout, 1 privacy.
        this.forgetPwdClickListener = new BindingClickListener(this, 6);
        this.accountClickListener = new BindingClickListener(this, 4);
        this.cancelClickListener = new BindingClickListener(this, 5);
        this.aboutClickListener = new BindingClickListener(this, 2);
        this.logoutClickListener = new BindingClickListener(this, 3);
        this.privacyClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public final boolean updateDirtyFlag(int fieldId) {
        // BR._all marks bit 1, so every model-dependent view refreshes; BR.login marks only bit 2;
        // other properties return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.login) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override // app.ui.generated.callback.BindingClickListener.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Every case reads the current model and does nothing when it is null; if the model is set
        // but its activity is null, the case throws.
        switch (sourceId) {
            // Id 1 opens the forgotten-password screen, passing false.
            case 1:
                ToolbarViewModel toolbarViewModel = this.model;
                if (toolbarViewModel == null ? false : true) {
                    if (toolbarViewModel == null) {
                        throw null;
                    }
                    ForgetPwdActivity.Companion forgetPwdCompanion = ForgetPwdActivity.Companion;
                    BaseActivity baseActivity = toolbarViewModel.activity;
                    if (baseActivity != null) {
                        forgetPwdCompanion.start(baseActivity, false);
                        return;
                    }
                    throw new NullPointerException();
                }
                return;
            // Id 2 starts AboutActivity directly on the model's activity.
            case 2:
                ToolbarViewModel toolbarViewModel2 = this.model;
                if (toolbarViewModel2 == null ? false : true) {
                    if (toolbarViewModel2 == null) {
                        throw null;
                    }
                    AboutActivity.Companion aboutCompanion = AboutActivity.Companion;
                    BaseActivity baseActivity2 = toolbarViewModel2.activity;
                    if (baseActivity2 == null) {
                        throw new NullPointerException();
                    }
                    if (aboutCompanion == null) {
                        throw null;
                    }
                    baseActivity2.startActivity(AboutActivity.class);
                }
                return;
            // Id 3 hands the activity to ActivityNavigator with true.
            case 3:
                ToolbarViewModel toolbarViewModel3 = this.model;
                if (toolbarViewModel3 != null) {
                    BaseActivity baseActivity3 = toolbarViewModel3.activity;
                    if (baseActivity3 != null) {
                        ActivityNavigator.navigate(baseActivity3, true);
                    } else {
                        throw new NullPointerException();
                    }
                }
                return;
            // Id 4 opens the student picker from the account screen.
            case 4:
                ToolbarViewModel toolbarViewModel4 = this.model;
                if (toolbarViewModel4 == null ? false : true) {
                    if (toolbarViewModel4 == null) {
                        throw null;
                    }
                    MyAccountActivity.Companion accountCompanion = MyAccountActivity.Companion;
                    BaseActivity baseActivity4 = toolbarViewModel4.activity;
                    if (baseActivity4 != null) {
                        accountCompanion.launchStudentPicker(baseActivity4);
                        return;
                    }
                    throw new NullPointerException();
                }
                return;
            // Id 5 shows a dialog built around a LogoutConfirmAction for this model.
            case 5:
                AboutViewModel aboutViewModel2 = this.model;
                if (aboutViewModel2 == null ? false : true) {
                    if (aboutViewModel2 == null) {
                        throw null;
                    }
                    BindingDialogFragment dialog = AppUtils.bindingDialog(new LogoutConfirmAction(aboutViewModel2));
                    BaseActivity baseActivity5 = aboutViewModel2.activity;
                    if (baseActivity5 != null) {
                        dialog.show(baseActivity5);
                    } else {
                        throw new NullPointerException();
                    }
                }
                return;
            // Id 6 shows a dialog set up by LogoffDialogSetup for this model.
            case 6:
                AboutViewModel aboutViewModel3 = this.model;
                if (aboutViewModel3 == null ? false : true) {
                    if (aboutViewModel3 == null) {
                        throw null;
                    }
                    BindingDialogFragment dialog2 = AppUtils.bindingDialog(new LogoffDialogSetup(aboutViewModel3));
                    BaseActivity baseActivity6 = aboutViewModel3.activity;
                    if (baseActivity6 != null) {
                        dialog2.show(baseActivity6);
                    } else {
                        throw new NullPointerException();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so a change during binding schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AboutViewModel aboutViewModel = this.model;
        String versionText = null;
        int loggedInVisibility = 0;
        // 7 is 4|2|1: a new model, a login change or a full invalidate all recompute visibility;
        // e.g. logged in gives VISIBLE (0), logged out or no model gives GONE (8).
        if ((7 & dirtyFlags) != 0) {
            boolean loggedIn = aboutViewModel != null ? aboutViewModel.isLoggedIn() : false;
            if ((dirtyFlags & 7) != 0) {
                // Bits 8 and 16 only record the branch in this local copy and are not stored back.
                dirtyFlags |= loggedIn ? 16 : 8;
            }
            loggedInVisibility = loggedIn ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 7) != 0) {
            this.aboutView.setVisibility(loggedInVisibility);
            this.logoutLayout.setVisibility(loggedInVisibility);
        }
        // Bit 4 comes only from invalidateAll, so the click listeners are attached once per full
        // invalidate, not on model changes.
        if ((dirtyFlags & 4) != 0) {
            ViewUtils.setDebouncedClickListener(this.aboutView, this.privacyClickListener);
            ViewUtils.setDebouncedClickListener(this.accountView, this.aboutClickListener);
            ViewUtils.setDebouncedClickListener(this.passwordView, this.logoutClickListener);
            ViewUtils.setDebouncedClickListener(this.logoutButton, this.accountClickListener);
            ViewUtils.setDebouncedClickListener(this.saveButton, this.cancelClickListener);
            ViewUtils.setDebouncedClickListener(this.footerText, this.forgetPwdClickListener);
        }
        // 5 is 4|1: a login-only change (bit 2) skips the version text and title update.
        if ((dirtyFlags & 5) != 0) {
            if (aboutViewModel != null) {
                versionText = aboutViewModel.getVersion();
            }
            // A null model writes a null version text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionView, versionText);
            this.commonTitle.setViewModel(aboutViewModel);
        }
        // Lets the included title apply any updates it has pending, including the model passed to
        // it above.
        ViewDataBinding.executeBindingsOn(this.commonTitle);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.commonTitle.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone reaches every guarded block, since the masks 7, 4 and 5 all contain it.
            this.mDirtyFlags = 4;
        }
        this.commonTitle.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            // Only local field 0, the registered model, is observed.
            return false;
        }
        return updateDirtyFlag(fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.DetailItemBinding
    public void setModel(AboutViewModel aboutViewModel) {
        updateRegistration(0, aboutViewModel);
        this.model = aboutViewModel;
        synchronized (this) {
            // Bit 1 triggers visibility, version and title updates, but not listener rewiring.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.setting);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 183 is accepted; the cast throws if the value is not an AboutViewModel.
        if (183 != variableId) {
            return false;
        }
        setModel((AboutViewModel) variable);
        return true;
    }
}
