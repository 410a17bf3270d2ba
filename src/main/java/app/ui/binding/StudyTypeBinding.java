/*
 * Binds a TabViewModel to a study page with three parts: a login prompt or a content area
 * depending on isTabSelected, two radio buttons whose checked state and text sizes follow
 * isTabLoaded, and click handlers that open the schedule, homework list, activity list and login
 * screens. Change bits in mDirtyFlags are 1 for setViewState or a whole-object change, 2 for
 * BR.login, 4 for BR.vip and 8 for invalidateAll. executeBindings clears them under the lock and
 * rewrites only the view groups whose mask they hit. The radio button also writes back:
 * studyTypeCheckedCallback turns a user toggle into setTabLoaded plus a BR.vip notification, which
 * returns through bit 4.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.ClassScheduleActivity;
import com.talmedor.activity.study.clock.ActivityListActivity;
import com.talmedor.activity.user.LoginActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.homework.vm.HomeworkList;

import app.dialog.ActivityNavigator;
import app.dialog.BaseViewModel;
import app.home2.TabViewModel;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class StudyTypeBinding extends AppBarPageBinding {
    /**
     * Maps the app bar and the study-type frame, which have ids but no bound expressions, to slots
     * 9 and 10 of the eleven-slot array handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // listeners
    public ActivityListClickListener activityListListener;
    public LoginClickListener loginListener;
    public ScheduleClickListener scheduleListener;
    public HomeworkClickListener homeworkListener;
    /**
     * Reverse binding from the check box: the new model value is the inverse of isChecked, so
     * checking the box sets isTabLoaded to false.
     */
    public InverseBindingListener studyTypeCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = studyTypeCheckBox.isChecked();
            TabViewModel studyInfo = viewState;
            if (studyInfo != null) {
                boolean selected = !checked;
                // the change callback only fires for logged-in users and real changes
                if (studyInfo.isTabSelected() && studyInfo.isTabLoaded() != selected) {
                    // Example: with isTabSelected true and isTabLoaded false, unchecking the box
                    // gives selected true, so the listener receives true before the model is
                    // updated.
                    studyInfo.getTabChangeListener().invoke(selected);
                }
                // The model is updated and BR.vip is notified even when no listener call was made,
                // so bit 4 rebinds the check box and the text sizes to match.
                studyInfo.setTabLoaded(selected);
                studyInfo.notifyPropertyChanged(BR.vip);
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    // views
    public final CoordinatorLayout rootLayout;
    public final RelativeLayout scheduleLayout;
    public final RelativeLayout homeworkLayout;
    public final RelativeLayout activityListLayout;
    public final LinearLayout contentLayout;
    public final RadioButton studyTypeCheckBox;
    public final RadioButton studyTypeLabel;
    public final LinearLayout loginLayout;
    public final Button loginButton;

    static {
        sViewsWithIds.put(R.id.abl, 9);
        sViewsWithIds.put(R.id.flStudyType, 10);
    }

    public StudyTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Uses eleven slots: 0 to 8 are bound views, and 9 and 10 are the id-only views listed in
        // sViewsWithIds; no layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private StudyTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[9], (FrameLayout) bindings[10]);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        scheduleLayout = (RelativeLayout) bindings[1];
        scheduleLayout.setTag(null);
        homeworkLayout = (RelativeLayout) bindings[2];
        homeworkLayout.setTag(null);
        activityListLayout = (RelativeLayout) bindings[3];
        activityListLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[4];
        contentLayout.setTag(null);
        studyTypeCheckBox = (RadioButton) bindings[5];
        studyTypeCheckBox.setTag(null);
        studyTypeLabel = (RadioButton) bindings[6];
        studyTypeLabel.setTag(null);
        loginLayout = (LinearLayout) bindings[7];
        loginLayout.setTag(null);
        loginButton = (Button) bindings[8];
        loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewState(TabViewModel studyInfo) {
        // Registration in slot 0 routes the model's property changes into onFieldChange.
        updateRegistration(0, studyInfo);
        this.viewState = studyInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding under BR.study, the same id that setVariable accepts.
        notifyPropertyChanged(BR.study);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TabViewModel studyInfo = this.viewState;
        int contentVisibility;
        ActivityListClickListener activityListClick;
        LoginClickListener loginClick;
        ScheduleClickListener scheduleClick;
        HomeworkClickListener homeworkClick;
        boolean checkBoxChecked;
        float labelTextSize;
        float checkBoxTextSize;
        int loginVisibility;
        // Mask 0xf matches any change source. Otherwise every value stays empty and no view write
        // below runs.
        if ((0xfL & dirtyFlags) != 0L) {
            // bits 0x1 (variable) and 0x2 (login state)
            long loginDirtyFlags = dirtyFlags & 0xbL;
            // Starts as GONE (8). A pass through the login branch sets it to VISIBLE only when
            // isTabSelected is false, so the login layout and the content layout always get
            // opposite visibility when they are written.
            loginVisibility = 8;
            if (loginDirtyFlags != 0L) {
                boolean loggedIn;
                if (studyInfo != null) {
                    loggedIn = studyInfo.isTabSelected();
                } else {
                    loggedIn = false;
                }
                if (loginDirtyFlags != 0L) {
                    long flags;
                    long moreFlags;
                    if (loggedIn) {
                        flags = dirtyFlags | 0x20L;
                        moreFlags = 2048L;
                    } else {
                        flags = dirtyFlags | 0x10L;
                        moreFlags = 1024L;
                    }
                    dirtyFlags = flags | moreFlags;
                }
                // Example: isTabSelected true gives content VISIBLE and login GONE. False, or a
                // null model, gives content GONE and login VISIBLE.
                contentVisibility = loggedIn ? View.VISIBLE : View.GONE;
                if (!loggedIn) {
                    loginVisibility = 0;
                }
            } else {
                contentVisibility = 0;
                loginVisibility = 0;
            }
            // Listeners are refreshed only on bit 1 or 8, and only with a non-null model.
            // Otherwise all four click handlers are cleared with null.
            if ((dirtyFlags & 9L) != 0L && studyInfo != null) {
                activityListClick = this.activityListListener;
                if (activityListClick == null) {
                    activityListClick = new ActivityListClickListener();
                    this.activityListListener = activityListClick;
                }
                activityListClick.value = studyInfo;
                loginClick = this.loginListener;
                if (loginClick == null) {
                    loginClick = new LoginClickListener();
                    this.loginListener = loginClick;
                }
                loginClick.value = studyInfo;
                scheduleClick = this.scheduleListener;
                if (scheduleClick == null) {
                    scheduleClick = new ScheduleClickListener();
                    this.scheduleListener = scheduleClick;
                }
                scheduleClick.value = studyInfo;
                homeworkClick = homeworkListener;
                if (homeworkClick == null) {
                    homeworkClick = new HomeworkClickListener();
                    homeworkListener = homeworkClick;
                }
                homeworkClick.value = studyInfo;
            } else {
                activityListClick = null;
                homeworkClick = null;
                scheduleClick = null;
                loginClick = null;
            }
            // bits 0x1 (variable) and 0x4 (selected study type)
            long typeDirtyFlags = dirtyFlags & 0xdL;
            // isTabLoaded drives the pair of radio buttons. Under mask 0xd the check box is
            // checked when isTabLoaded is false, and the two text sizes swap between
            // text_important and text_title.
            if (typeDirtyFlags != 0L) {
                boolean otherTypeSelected;
                // A null model reads as false, so the check box is checked and the text sizes take
                // the false branch.
                if (studyInfo != null) {
                    otherTypeSelected = studyInfo.isTabLoaded();
                } else {
                    otherTypeSelected = false;
                }
                if (typeDirtyFlags != 0L) {
                    long flags;
                    long moreFlags;
                    if (otherTypeSelected) {
                        flags = dirtyFlags | 0x80L;
                        moreFlags = 512L;
                    } else {
                        flags = dirtyFlags | 0x40L;
                        moreFlags = 256L;
                    }
                    dirtyFlags = flags | moreFlags;
                }
                checkBoxChecked = !otherTypeSelected;
                Resources resources = studyTypeLabel.getResources();
                // Example: isTabLoaded true gives the label text_important and the check box
                // text_title, and false gives the reverse, so the two buttons trade sizes.
                labelTextSize = otherTypeSelected ? resources.getDimension(R.dimen.text_important) : resources.getDimension(R.dimen.text_title);
                checkBoxTextSize = otherTypeSelected ? studyTypeCheckBox.getResources().getDimension(R.dimen.text_title)
                        : studyTypeCheckBox.getResources().getDimension(R.dimen.text_important);
            } else {
                checkBoxTextSize = 0.0F;
                labelTextSize = 0.0F;
                checkBoxChecked = false;
            }
        } else {
            checkBoxTextSize = 0.0F;
            labelTextSize = 0.0F;
            loginVisibility = 0;
            contentVisibility = 0;
            activityListClick = null;
            homeworkClick = null;
            checkBoxChecked = false;
            scheduleClick = null;
            loginClick = null;
        }
        // Click handlers are rewritten on bit 1 or 8, the same mask used to build them.
        if ((9L & dirtyFlags) != 0L) {
            ViewUtils.setDebouncedClickListener(scheduleLayout, scheduleClick);
            ViewUtils.setDebouncedClickListener(this.homeworkLayout, homeworkClick);
            ViewUtils.setDebouncedClickListener(this.activityListLayout, activityListClick);
            ViewUtils.setDebouncedClickListener(loginButton, loginClick);
        }
        // Visibility is written on bits 1, 2 or 8, matching the login branch above.
        if ((0xbL & dirtyFlags) != 0L) {
            contentLayout.setVisibility(contentVisibility);
            loginLayout.setVisibility(loginVisibility);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(studyTypeCheckBox, checkBoxChecked);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel values from getDimension.
            studyTypeCheckBox.setTextSize(0, checkBoxTextSize);
            studyTypeLabel.setTextSize(0, labelTextSize);
        }
        // The inverse listener is attached only on invalidateAll (bit 8), which means at
        // construction and on later full invalidations. A model change does not reattach it.
        if ((dirtyFlags & 8L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(studyTypeCheckBox, null, studyTypeCheckedCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough for a full refresh because every mask tested in
            // executeBindings contains it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeStudyInfo(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only BR.study is accepted, and other ids are ignored and return false.
        if (BR.study == variableId) {
            setViewState((TabViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeStudyInfo(int fieldId) {
        // BR._all sets bit 1, BR.login sets bit 2 and BR.vip sets bit 4. Any other property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == BR.login) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == BR.vip) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Logs an event with an empty name through ActivityNavigator.onEvent, then starts ListActivity
     * with HomeworkList.class and null. The model's activity must be non-null, or the click throws
     * NullPointerException.
     */
    public static class HomeworkClickListener implements View.OnClickListener {
        public TabViewModel value;

        @Override
        public void onClick(View view) {
            BaseViewModel viewModel = this.value;
            BaseActivity activity = viewModel.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            ActivityNavigator.onEvent(activity, "");
            ListActivity.Companion companion = ListActivity.Companion;
            BaseActivity currentActivity = viewModel.activity;
            if (currentActivity == null) {
                throw new NullPointerException();
            }
            ListActivity.Companion.start(currentActivity, HomeworkList.class, null);
        }
    }

    /**
     * After the same event call, opens the class schedule for AppUtils.currentDate().
     */
    public static class ScheduleClickListener implements View.OnClickListener {
        public TabViewModel value;

        @Override
        public void onClick(View view) {
            BaseViewModel viewModel = this.value;
            BaseActivity activity = viewModel.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            ActivityNavigator.onEvent(activity, "");
            ClassScheduleActivity.Companion.launch(viewModel.activity, AppUtils.currentDate());
        }
    }

    /**
     * Starts the login screen with false and true as its flags. A null model or a null activity
     * throws.
     */
    public static class LoginClickListener implements View.OnClickListener {
        public TabViewModel value;

        @Override
        public void onClick(View view) {
            BaseViewModel viewModel = this.value;
            if (viewModel == null) {
                throw null;
            }
            LoginActivity.Companion companion = LoginActivity.Companion;
            BaseActivity activity = viewModel.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            LoginActivity.Companion.start(activity, false, true);
        }
    }

    /**
     * After the event call, starts ActivityListActivity from the model's activity through
     * BaseActivity.startActivity with the class.
     */
    public static class ActivityListClickListener implements View.OnClickListener {
        public TabViewModel value;

        @Override
        public void onClick(View view) {
            BaseViewModel viewModel = this.value;
            BaseActivity activity = viewModel.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            ActivityNavigator.onEvent(activity, "");
            ActivityListActivity.Companion companion = ActivityListActivity.Companion;
            BaseActivity currentActivity = viewModel.activity;
            if (companion == null) {
                throw null;
            }
            if (currentActivity == null) {
                throw new NullPointerException("");
            }
            currentActivity.startActivity(ActivityListActivity.class);
        }
    }
}
