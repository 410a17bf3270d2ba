/*
 * Binds a StudentSelectModel to an account screen made of a shared title bar, a tappable card,
 * four text rows, a container filled from the model's selected items, and a button. Changes reach
 * the views through a bit mask in mDirtyFlags. setModel, invalidateAll and onChangeModel set bits,
 * and executeBindings clears the mask under the lock, reads only the model properties whose bits
 * are set, writes the matching views, and then rebinds the included title. The two nested
 * listeners are created once, cached in fields and pointed at the current model on each full
 * rebind. One starts BindAccountActivity; the other sends a lookup request handled by
 * SaveUserAndOpenStudentInfo.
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

import app.dialog.BaseViewModel;
import app.net.request.RequestBuilder;
import app.coupon.choose.StudentSelectModel;
import app.specialoffer.SaveUserAndOpenStudentInfo;
import app.coupon.choose.AlwaysTrueFilter;
import app.share.databinding.CommonTitleBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.me.BindAccountActivity;
import com.talmedor.activity.me.StudentInfoActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectContainer;

import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

public class AccountBinding extends HomeworkBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CommonTitleBinding mboundView0;
    public final LinearLayout mboundView1;
    public final RectContainer mboundView2;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final LinearLayout mboundView8;
    public final Button mboundView9;
    /**
     * Cached across rebinds: executeBindings creates it once and afterwards only swaps its model,
     * so the card keeps the same listener object.
     */
    public AccountBinding.StudentInfoClick CClassClickAppCourseCouponChooseStudentSelectModela;
    public AccountBinding.BindClick CClassClickBindAppCourseCouponChooseStudentSelectModela;
    /**
     * Dirty bits: 1 means the model was replaced or all its properties changed, 2 name, 4 sn
     * (noCurrent), 8 display name (phoneCurrent), 16 school name, 32 selected items and 64 a full
     * invalidate; 128 and 256 record which showAll branch was taken. The field starts with every
     * bit set, and the invalidateAll call in the constructor narrows it to 64.
     */
    public long mDirtyFlags = -1L;

    static {
        // Nine binding slots: the root layout, index 0, includes common_title, and that binding
        // lands in slot 8; no views are looked up by id, so sViewsWithIds stays null.
        ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(9);
        _sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{8}, new int[]{R.layout.common_title});
        sIncludes = _sIncludes;
        sViewsWithIds = null;
    }

    public AccountBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the eight bound views and the included title out of the inflated tree before the
        // private constructor stores them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Receives the views found by mapBindings.
    private AccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the model, which
        // setModel registers as id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (CommonTitleBinding) bindings[8];
        // Registers the included title binding as a child of this one.
        this.setContainedBinding(this.mboundView0);
        this.mboundView1 = (LinearLayout) bindings[0];
        // Clears the binding marker tag that mapBindings matched on; the same is done for each
        // bound view below.
        this.mboundView1.setTag(null);
        this.mboundView2 = (RectContainer) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[2];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[3];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[4];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[6];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[7];
        this.mboundView9.setTag(null);
        // Stores this binding as the root view's tag so it can be found again from the view.
        this.setRootTag(root);
        // Forces a first full bind by marking everything dirty.
        this.invalidateAll();
    }

    @Override
    public void setModel(StudentSelectModel Model) {
        // Moves the property listener from the old model to the new one under local id 0, so later
        // property changes arrive in onFieldChange.
        this.updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 1 is part of every mask tested in executeBindings, so replacing the model
            // refreshes all views.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the mask in one locked step, so changes flagged while binding runs
            // are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StudentSelectModel Model = this.model;
        int showAllVisibility = 0;
        AccountBinding.BindClick bindClick;
        String Modelname;
        String ModelschoolName;
        ArrayList ModelselectedItems;
        String ModeldisplayName;
        String Modelsn;
        AccountBinding.StudentInfoClick studentInfoClick;
        // 127 covers bits 1 to 64, and each getter below runs only when its own bit, bit 1 or bit
        // 64 is set. Example: onChangeModel(BR.schoolCurrent) sets 16; 16 & 81 is nonzero, so
        // getSchoolName is read, while 16 & 65 is zero, so the listeners and visibility are
        // skipped.
        if ((dirtyFlags & 127L) != 0L) {
            ModelschoolName = (dirtyFlags & 81L) != 0L && Model != null ? Model.getSchoolName() : null;
            ModelselectedItems = (dirtyFlags & 97L) != 0L && Model != null ? Model.getSelectedItems() : null;
            ModeldisplayName = (dirtyFlags & 73L) != 0L && Model != null ? Model.getDisplayName() : null;
            long dirtyModel = dirtyFlags & 65L;
            if (dirtyModel != 0L) {
                boolean Modelshowall;
                if (Model != null) {
                    Modelshowall = Model.getShowAll();
                    // Reuses the cached listener and only updates its model, so no new object is
                    // made on each rebind.
                    bindClick = this.CClassClickBindAppCourseCouponChooseStudentSelectModela;
                    if (bindClick == null) {
                        bindClick = new AccountBinding.BindClick();
                        this.CClassClickBindAppCourseCouponChooseStudentSelectModela = bindClick;
                    }
                    bindClick.model = Model;
                    studentInfoClick = this.CClassClickAppCourseCouponChooseStudentSelectModela;
                    if (studentInfoClick == null) {
                        studentInfoClick = new AccountBinding.StudentInfoClick();
                        this.CClassClickAppCourseCouponChooseStudentSelectModela = studentInfoClick;
                    }
                    studentInfoClick.model = Model;
                } else {
                    bindClick = null;
                    studentInfoClick = null;
                    Modelshowall = false;
                }

                if (dirtyModel != 0L) {
                    dirtyFlags |= Modelshowall ? 256L : 128L;
                }

                if (Modelshowall) {
                    // 8 is View.GONE: when showAll is true the card and the button are hidden;
                    // otherwise they keep 0, View.VISIBLE.
                    showAllVisibility = 8;
                }
            } else {
                bindClick = null;
                studentInfoClick = null;
            }

            Modelname = (dirtyFlags & 67L) != 0L && Model != null ? Model.getName() : null;
            Modelsn = (dirtyFlags & 69L) != 0L && Model != null ? Model.getSn() : null;
        } else {
            Modelsn = null;
            ModeldisplayName = null;
            ModelschoolName = null;
            ModelselectedItems = null;
            bindClick = null;
            showAllVisibility = 0;
            studentInfoClick = null;
            Modelname = null;
        }

        // Only a model swap or a full invalidate rewires the title, listeners and visibility; a
        // single property change leaves them alone.
        if ((dirtyFlags & 65L) != 0L) {
            this.mboundView0.setViewModel(Model);
            ViewUtils.setDebouncedClickListener(this.mboundView2, studentInfoClick);
            this.mboundView2.setVisibility(showAllVisibility);
            ViewUtils.setDebouncedClickListener(this.mboundView9, bindClick);
            this.mboundView9.setVisibility(showAllVisibility);
        }

        if ((dirtyFlags & 67L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, Modelname);
        }

        if ((dirtyFlags & 69L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, Modelsn);
        }

        if ((dirtyFlags & 73L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, ModeldisplayName);
        }

        if ((dirtyFlags & 81L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView7, ModelschoolName);
        }

        if ((dirtyFlags & 97L) != 0L) {
            // Rebuilds the container from the selected item list as read from the model, or from
            // null when there is no model.
            app.dialog.ViewUtils.inflateItems(this.mboundView8, ModelselectedItems);
        }

        // Runs the included title's pending bindings in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title also counts as pending for this layout.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 matches every mask in executeBindings, so the next pass rereads and rewrites
            // everything.
            this.mDirtyFlags = 64L;
        }

        // Passes the invalidation on to the included title, which tracks its own dirty flags.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one observable exists here, the model registered as id 0, so any other id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }

        return this.onChangeModel(fieldId);
    }

    // Sets the dirty bit that belongs to the changed property of the model.
    public final boolean onChangeModel(int fieldId) {
        // Each recognised property sets one bit and returns true so a rebind is requested, and
        // BR._all uses bit 1 for every property at once. Unknown ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }

        if (fieldId == BR.nameCurrent) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }

        if (fieldId == BR.noCurrent) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }

        if (fieldId == BR.phoneCurrent) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }

        if (fieldId == BR.schoolCurrent) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }

        if (fieldId == BR.list) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title is a separate binding, so the owner must be passed on to it as well.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean var3 = true;
        // Only the account variable is accepted, and a value that is not a StudentSelectModel
        // fails the cast. Any other id returns false to report that it was not handled.
        if (BR.account == variableId) {
            this.setModel((StudentSelectModel) variable);
        } else {
            var3 = false;
        }

        return var3;
    }

    /**
     * Button handler that starts BindAccountActivity from the activity held by the model; it
     * throws a NullPointerException if the model or its activity is null.
     */
    public static class BindClick implements View.OnClickListener {
        public StudentSelectModel model;

        @Override
        public void onClick(View v) {
            BaseViewModel model = this.model;
            if (model == null) {
                throw null;
            }

            BindAccountActivity.Companion companion = BindAccountActivity.Companion;
            BaseActivity activity = model.activity;
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (companion == null) {
                throw null;
            }

            activity.startActivity(BindAccountActivity.class);
        }
    }

    /**
     * Card handler that sends a request to the user lookup path, joined to the model's activity,
     * with AlwaysTrueFilter as its interceptor, and passes the result to
     * SaveUserAndOpenStudentInfo. It throws if the model or its activity is null.
     */
    public static class StudentInfoClick implements View.OnClickListener {
        public StudentSelectModel model;

        @Override
        public void onClick(View v) {
            BaseViewModel model = this.model;
            if (model == null) {
                throw null;
            }

            StudentInfoActivity.Companion companion = StudentInfoActivity.Companion;
            BaseActivity activity = model.activity;
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (companion == null) {
                throw null;
            }

            RequestBuilder request = new RequestBuilder("/px-uci/user/findByMobileOrId");
            request.join(activity);
            request.interceptor = AlwaysTrueFilter.INSTANCE;
            request.execute(new SaveUserAndOpenStudentInfo(activity));
        }
    }
}
