/*
 * Binds a SelectClass view model to a course-filter screen: a header with back, search and cart
 * controls, three filter tabs (grade, school/area, subject), a drop-down panel of radio groups
 * under each tab, a RecyclerView of results and an included empty-tip layout. Property changes on
 * the observed SelectClass arrive through onFieldChange. onChangeSelectClass turns each one into a
 * bit in mDirtyFlags, and executeBindings later reads and clears those bits and pushes only the
 * affected values into the views. The nested click listeners hold the current SelectClass in their
 * value field. The tab listeners change its show flags and item lists, which come back as property
 * notifications and redraw the panels.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.page.list.ItemAdapter;
import app.share.databinding.EmptyTipBinding;
import app.util.DateUtilsKt;
import app.coupon.vm.RadioItem;
import app.home.select.AreaLoader;
import app.home.select.SubjectSelectHandler;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.home.SearchActivity;
import com.talmedor.activity.order.CartActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.CGSASRelation;
import com.talmedor.vm.home.SelectClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

/**
 * mDirtyFlags bits: 0x1 is the whole SelectClass variable, 0x2 through 0x2000 are the single
 * properties listed in onChangeSelectClass, and 0x4000 is set only by invalidateAll to force every
 * view, including the static empty-tip content, to rebind.
 */
public class SelectClassBinding2 extends SelectClassBinding  {

    /**
     * Nineteen binding slots: indexes 0 to 17 are the tagged views kept in the fields below, and
     * slot 18 holds the included empty-tip layout placed inside the container at index 8.
     */
    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the container at index 8 includes layout_empty_tip and that its binding
        // goes in slot 18, which the private constructor reads as mboundView18.
        sIncludes.setIncludes(8, new String[]{"layout_empty_tip"}, new int[]{18}, new int[]{R.layout.layout_empty_tip});
        // Null because every view is found by its binding tag, so no id-only views need looking
        // up.
        sViewsWithIds = null;
    }

    /**
     * Listener instances are created lazily in executeBindings and kept here so the same objects
     * stay attached to the views; only their value field is swapped when the view model changes.
     */
    public ReloadClickListener mViewModelOnClickReload;
    public CartClickListener mViewModelOnClickCart;
    public SubjectClickListener mViewModelOnClickSubject;
    public SchoolClickListener mViewModelOnClickSchool;
    public ToggleCourseListener mViewModelOnClickGrade;
    public BackClickListener mViewModelOnClickBack;
    public SearchClickListener mViewModelOnClickSearch;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x4000
     * before the first bind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final LinearLayout mboundView10;
    @NonNull
    public final RadioGroup mboundView11;
    @NonNull
    public final LinearLayout mboundView12;
    @NonNull
    public final RadioGroup mboundView13;
    @NonNull
    public final RadioGroup mboundView14;
    @NonNull
    public final LinearLayout mboundView15;
    @NonNull
    public final RadioGroup mboundView16;
    @NonNull
    public final RadioGroup mboundView17;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final FrameLayout mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final FrameLayout mboundView8;
    @NonNull
    public final EmptyTipBinding mboundView18;
    @NonNull
    public final RecyclerView mboundView9;

    /**
     * Maps the inflated root into the 19 slots described by sIncludes before the private
     * constructor casts each slot to its view type.
     */
    public SelectClassBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SelectClassBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; slot 0 is the SelectClass registered in
        // setSelectClass.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the marker tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RadioGroup) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RadioGroup) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (RadioGroup) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (RadioGroup) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (RadioGroup) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView18 = (EmptyTipBinding) bindings[18];
        // Registers the included empty-tip binding as a child of this binding rather than storing
        // only its root view.
        setContainedBinding(this.mboundView18);
        this.mboundView9 = (RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        // The root tag links the view back to this binding; invalidateAll then marks everything
        // dirty and schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelectClass(@Nullable SelectClass SelectClass) {
        // Moves observation to the new object as local field 0, so its property-change
        // notifications reach onFieldChange.
        updateRegistration(0, SelectClass);
        this.mSelectClass = SelectClass;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings except the 0x4000-only one, so a
            // new view model refreshes every bound view but not the empty-tip icon and text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectClass);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during the bind
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works on one view model even if setSelectClass runs
        // meanwhile.
        SelectClass selectClass = mSelectClass;
        // Values computed only under a set bit keep these defaults; with a null selectClass the
        // listeners, adapter, item lists and texts stay null, while the show flags, empty flag and
        // cart count read as false or 0.
        CartClickListener cartListener = null;
        SubjectClickListener subjectListener = null;
        SchoolClickListener schoolListener = null;
        ToggleCourseListener gradeListener = null;
        BackClickListener backListener = null;
        SearchClickListener searchListener = null;
        ReloadClickListener reloadListener = null;
        ItemAdapter adapter = null;
        int subjectPanelVisibility = 0;
        int subjectTextColor = 0;
        Drawable subjectArrow = null;
        boolean empty = false;
        int listVisibility = 0;
        ArrayList subjectItems = null;
        ArrayList gradeGroupItems = null;
        int gradePanelVisibility = 0;
        int gradeTextColor = 0;
        Drawable gradeArrow = null;
        String areaName = null;
        ArrayList schoolItems = null;
        ArrayList areaItems = null;
        int schoolPanelVisibility = 0;
        int schoolTextColor = 0;
        Drawable schoolArrow = null;
        ArrayList gradeItems = null;
        String gradeName = null;
        String cartCountText = null;
        int cartCountVisibility = 0;
        String subjectName = null;

        // 0x7fff covers bits 0x1 through 0x4000, so this block runs whenever any SelectClass input
        // or the full invalidation is pending.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each listener is reused from its field or created once, then pointed at the current
            // selectClass; a null selectClass leaves every listener and the adapter null.
            if ((dirtyFlags & 0x4001L) != 0 && selectClass != null) {
                cartListener = mViewModelOnClickCart;
                if (cartListener == null) {
                    cartListener = new CartClickListener();
                    mViewModelOnClickCart = cartListener;
                }
                cartListener.value = selectClass;
                subjectListener = mViewModelOnClickSubject;
                if (subjectListener == null) {
                    subjectListener = new SubjectClickListener();
                    mViewModelOnClickSubject = subjectListener;
                }
                subjectListener.value = selectClass;
                schoolListener = mViewModelOnClickSchool;
                if (schoolListener == null) {
                    schoolListener = new SchoolClickListener();
                    mViewModelOnClickSchool = schoolListener;
                }
                schoolListener.value = selectClass;
                gradeListener = mViewModelOnClickGrade;
                if (gradeListener == null) {
                    gradeListener = new ToggleCourseListener();
                    mViewModelOnClickGrade = gradeListener;
                }
                gradeListener.value = selectClass;
                adapter = selectClass.getAdapter();
                backListener = mViewModelOnClickBack;
                if (backListener == null) {
                    backListener = new BackClickListener();
                    mViewModelOnClickBack = backListener;
                }
                backListener.value = selectClass;
                searchListener = mViewModelOnClickSearch;
                if (searchListener == null) {
                    searchListener = new SearchClickListener();
                    mViewModelOnClickSearch = searchListener;
                }
                searchListener.value = selectClass;
                reloadListener = mViewModelOnClickReload;
                if (reloadListener == null) {
                    reloadListener = new ReloadClickListener();
                    mViewModelOnClickReload = reloadListener;
                }
                reloadListener.value = selectClass;
            }
            // Subject panel: when showSubject is true the panel is VISIBLE and the tab uses the
            // them colour and an up arrow; otherwise the panel is GONE and the tab uses
            // text_content and a down arrow.
            if ((dirtyFlags & 0x4041L) != 0) {
                boolean selectClassSubjectShow = false;
                if (selectClass != null) {
                    selectClassSubjectShow = selectClass.getSubjectShow();
                }
                if ((dirtyFlags & 0x4041L) != 0) {
                    if (selectClassSubjectShow) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                    }
                }
                subjectPanelVisibility = ((selectClassSubjectShow) ? (View.VISIBLE) : (View.GONE));
                subjectTextColor = ((selectClassSubjectShow) ? (ViewDataBinding.getColorFromResource(mboundView7, R.color.them)) : (ViewDataBinding.getColorFromResource(mboundView7, R.color.text_content)));
                subjectArrow = ViewDataBinding.getDrawableFromResource(mboundView7, (selectClassSubjectShow) ? (R.drawable.ic_up_blue) : (R.drawable.ic_down_black));
            }
            // An empty item list makes the RecyclerView INVISIBLE rather than GONE, so it keeps
            // its layout space while the same flag goes to the empty tip below.
            if ((dirtyFlags & 0x4101L) != 0) {
                if (selectClass != null) {
                    empty = selectClass.getItems().isEmpty();
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                listVisibility = ((empty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x4201L) != 0 && selectClass != null) {
                subjectItems = selectClass.getSubjectItems();
            }
            if ((dirtyFlags & 0x5001L) != 0 && selectClass != null) {
                gradeGroupItems = selectClass.getGradeGroups();
            }
            // Grade panel follows the subject rule, driven by the showGradle bit 0x4 and the grade
            // tab view.
            if ((dirtyFlags & 0x4005L) != 0) {
                boolean selectClassGradeShow = false;
                if (selectClass != null) {
                    selectClassGradeShow = selectClass.getGradeShow();
                }
                if ((dirtyFlags & 0x4005L) != 0) {
                    if (selectClassGradeShow) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                gradeArrow = ViewDataBinding.getDrawableFromResource(mboundView5, (selectClassGradeShow) ? (R.drawable.ic_up_blue) : (R.drawable.ic_down_black));
                gradeTextColor = ((selectClassGradeShow) ? (ViewDataBinding.getColorFromResource(mboundView5, R.color.them)) : (ViewDataBinding.getColorFromResource(mboundView5, R.color.text_content)));
                gradePanelVisibility = ((selectClassGradeShow) ? (View.VISIBLE) : (View.GONE));
            }
            // The school tab shows the selected area's name, or the fixed fallback label when no
            // area is chosen or it has no name.
            if ((dirtyFlags & 0x4021L) != 0 && selectClass != null) {
                CGSASRelation.Base selectClassArea = selectClass.getArea();
                if (selectClassArea != null) {
                    areaName = selectClassArea.getName();
                    if (areaName == null) {
                        areaName = "校区";
                    }
                }
                else {
                    areaName = "校区";
                }
            }
            if ((dirtyFlags & 0x4401L) != 0 && selectClass != null) {
                schoolItems = selectClass.getSchoolItems();
            }
            if ((dirtyFlags & 0x4801L) != 0 && selectClass != null) {
                areaItems = selectClass.getAreaItems();
            }
            // School panel uses the showCampus bit 0x10 with the same visibility, colour and arrow
            // rule.
            if ((dirtyFlags & 0x4011L) != 0) {
                boolean selectClassSchoolShow = false;
                if (selectClass != null) {
                    selectClassSchoolShow = selectClass.getSchoolShow();
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                    if (selectClassSchoolShow) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                schoolTextColor = ViewDataBinding.getColorFromResource(mboundView6, (selectClassSchoolShow) ? (R.color.them) : (R.color.text_content));
                schoolPanelVisibility = ((selectClassSchoolShow) ? (View.VISIBLE) : (View.GONE));
                schoolArrow = ViewDataBinding.getDrawableFromResource(mboundView6, (selectClassSchoolShow) ? (R.drawable.ic_up_blue) : (R.drawable.ic_down_black));
            }
            if ((dirtyFlags & 0x6001L) != 0 && selectClass != null) {
                gradeItems = selectClass.getGradeItems();
            }
            if ((dirtyFlags & 0x4009L) != 0 && selectClass != null) {
                // prefer the grade list entry matching the grade code, else the grade's own name
                CGSASRelation.Base selectClassGrade = selectClass.getGrade();
                String gradeCode;
                Integer gradeIndexValue;
                int gradeIndex;
                // A missing grade, a null code or a code that maps to no index all yield -1, which
                // the range check below handles like an out-of-range index.
                if (selectClassGrade != null && (gradeCode = selectClassGrade.getCode()) != null && (gradeIndexValue = DateUtilsKt.gradeToIndex(gradeCode)) != null) {
                    gradeIndex = gradeIndexValue;
                }
                else {
                    gradeIndex = -1;
                }
                // Example: with 12 options, index 3 shows option 3, while index 12 or -1 falls
                // back to the grade's own name, or the fixed label when that name is null.
                int gradeCount = DateUtilsKt.getGradeOptions().size();
                if (gradeIndex < 0 || gradeCount <= gradeIndex) {
                    CGSASRelation.Base currentGrade = selectClass.getGrade();
                    if (currentGrade != null) {
                        gradeName = currentGrade.getName();
                        if (gradeName == null) {
                            gradeName = "年级";
                        }
                    }
                    else {
                        gradeName = "年级";
                    }
                }
                else {
                    gradeName = (String) DateUtilsKt.getGradeOptions().get(gradeIndex);
                }
            }
            // The count is always written as text, but a count of 0 hides the badge with
            // INVISIBLE; any other count leaves cartCountVisibility at 0, which is View.VISIBLE.
            // For example, 3 gives "3" and a visible badge.
            if ((dirtyFlags & 0x4003L) != 0) {
                int selectClassCartCount = 0;
                if (selectClass != null) {
                    selectClassCartCount = selectClass.getCartCount();
                }
                cartCountText = String.valueOf(selectClassCartCount);
                boolean noCartItems = selectClassCartCount == 0;
                if ((dirtyFlags & 0x4003L) != 0) {
                    if (noCartItems) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if (noCartItems) {
                    cartCountVisibility = View.INVISIBLE;
                }
            }
            // Subject tab text falls back to the fixed label when no subject is chosen or its name
            // is null.
            if ((dirtyFlags & 0x4081L) != 0 && selectClass != null) {
                CGSASRelation.Base selectClassSubject = selectClass.getSubject();
                if (selectClassSubject == null || (subjectName = selectClassSubject.getName()) == null) {
                    subjectName = "学科";
                }
            }
        }
        // Listeners and the adapter depend only on the view model itself, so they are rebound on
        // bit 0x1 or a full invalidation. The three panel containers share the reload listener, so
        // clicking a panel container calls resetSelection.
        if ((dirtyFlags & 0x4001L) != 0) {
            ViewUtils.setDebouncedClickListener(this.mboundView1, backListener);
            ViewUtils.setDebouncedClickListener(this.mboundView10, reloadListener);
            ViewUtils.setDebouncedClickListener(this.mboundView12, reloadListener);
            ViewUtils.setDebouncedClickListener(this.mboundView15, reloadListener);
            ViewUtils.setDebouncedClickListener(this.mboundView2, searchListener);
            ViewUtils.setDebouncedClickListener(this.mboundView3, cartListener);
            ViewUtils.setDebouncedClickListener(this.mboundView5, gradeListener);
            ViewUtils.setDebouncedClickListener(this.mboundView6, schoolListener);
            ViewUtils.setDebouncedClickListener(this.mboundView7, subjectListener);
            app.dialog.ViewUtils.bindAdapter(this.mboundView9, adapter);
        }
        // The subject tab gets its arrow and colour here and its text under bit 0x80, so the two
        // kinds of update run independently.
        if ((dirtyFlags & 0x4041L) != 0) {
            this.mboundView10.setVisibility(subjectPanelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView7, subjectArrow);
            this.mboundView7.setTextColor(subjectTextColor);
        }
        // Each radio group receives its item list when that list property is notified; the tab
        // listeners below rebuild those lists and send the notifications.
        if ((dirtyFlags & 0x4201L) != 0) {
            app.dialog.ViewUtils.inflateItems(this.mboundView11, subjectItems);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            this.mboundView12.setVisibility(schoolPanelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView6, schoolArrow);
            this.mboundView6.setTextColor(schoolTextColor);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            app.dialog.ViewUtils.inflateItems(this.mboundView13, schoolItems);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            app.dialog.ViewUtils.inflateItems(this.mboundView14, areaItems);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            this.mboundView15.setVisibility(gradePanelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView5, gradeArrow);
            this.mboundView5.setTextColor(gradeTextColor);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            app.dialog.ViewUtils.inflateItems(this.mboundView16, gradeGroupItems);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            app.dialog.ViewUtils.inflateItems(this.mboundView17, gradeItems);
        }
        // The cart badge's text and visibility are set together so they always reflect the same
        // count.
        if ((dirtyFlags & 0x4003L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, cartCountText);
            this.mboundView4.setVisibility(cartCountVisibility);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, gradeName);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, areaName);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, subjectName);
        }
        // Only a full invalidation sets the empty-tip icon and message, since both come from fixed
        // resources.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.mboundView18.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_empty_class));
            this.mboundView18.setText(getRoot().getResources().getString(R.string.empty_course));
        }
        // The empty tip and the list visibility receive the same empty value in one step, so both
        // react to the same state.
        if ((dirtyFlags & 0x4101L) != 0) {
            this.mboundView18.setEmpty(Boolean.valueOf(empty));
            this.mboundView9.setVisibility(listVisibility);
        }
        // Runs any pending bindings on the included layout now, so its values appear in this pass
        // instead of waiting for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.mboundView18);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any of this binding's bits are set or the included empty tip
        // still has pending bindings of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4000 alone is enough because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x4000L;
        }
        // The included binding is invalidated too, so its contents are rebuilt along with this
        // one.
        mboundView18.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the SelectClass registered in setSelectClass, is observed; any other
        // id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectClass(fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included empty tip so both bindings follow the same lifecycle.
        mboundView18.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than selectClass, telling the caller this layout
        // has no such variable.
        boolean variableSet = true;
        // 181 is the binding id of the SelectClass variable
        if (BR.selectClass == variableId) {
            setSelectClass((SelectClass) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // maps each observed property id of SelectClass to its dirty bit
    public final boolean onChangeSelectClass(int fieldId) {
        // BR._all means every property changed and maps to 0x1, which rebinds everything; a true
        // return asks for a rebind, and unknown property ids fall through to false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cartNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showGradle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.grade) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showCampus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.area) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showSubject) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.subject) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.empty) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.subjectList) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.schoolList) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.areaList) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.gradeTypeList) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.gradeList) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the current selection on the view model; bound to all three drop-down panel
     * containers.
     */
    public static class ReloadClickListener implements View.OnClickListener {
        public SelectClass value;

        @Override
        public void onClick(View arg0) {
            value.resetSelection();
        }
    }

    /**
     * Starts the search screen from the view model's activity with request code 1, so the result
     * returns to that activity.
     */
    public static class SearchClickListener implements View.OnClickListener {
        public SelectClass value;

        @Override
        public void onClick(View arg0) {
            FragmentActivity activity = value.activity;
            activity.startActivityForResult(new Intent(activity, SearchActivity.class), 1);
        }
    }

    /**
     * Closes the hosting activity; a null activity is ignored.
     */
    public static class BackClickListener implements View.OnClickListener {
        public SelectClass value;

        @Override
        public void onClick(View arg0) {
            Activity activity = value.activity;
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Grade tab toggle: closes the subject and school panels first, then closes the grade panel if
     * it is open. Opening needs at least one grade group; with none, a toast is shown and the
     * panel stays closed.
     */
    public static class ToggleCourseListener implements View.OnClickListener {
        public SelectClass value;

        @Override
        public void onClick(View arg0) {
            SelectClass selectClass = this.value;
            selectClass.setSubjectShow(false);
            selectClass.setSchoolShow(false);
            if (selectClass.getGradeShow()) {
                selectClass.setGradeShow(false);
            } else if (selectClass.getGradeGroups().isEmpty()) {
                ToastUtils.showToast("加载配置失败！");
            } else {
                selectClass.setGradeShow(true);
                // On opening, each grade group's own click handler runs once, with the item itself
                // as argument.
                for (RadioItem item : selectClass.getGradeGroups()) {
                    item.getOnClick().invoke(item);
                }
            }
        }
    }

    /**
     * School tab toggle: closes the grade and subject panels, then closes the school panel if it
     * is open. Opening needs a chosen grade with at least one school; otherwise a toast names the
     * missing step and the panel stays closed.
     */
    public static class SchoolClickListener implements View.OnClickListener {
        public SelectClass value;

        @Override
        public void onClick(View arg0) {
            SelectClass selectClass = this.value;
            selectClass.setGradeShow(false);
            selectClass.setSubjectShow(false);
            if (selectClass.getSchoolShow()) {
                selectClass.setSchoolShow(false);
            } else {
                CGSASRelation.Grade grade = selectClass.getGrade();
                if (grade == null) {
                    ToastUtils.showToast("请先选择年级");
                } else {
                    ArrayList<CGSASRelation.School> schools = grade.getSchools();
                    if (schools == null || schools.isEmpty()) {
                        ToastUtils.showToast("当前年级无可用校区");
                    } else {
                        // default to the first school and its first area
                        if (selectClass.getSchool() == null) {
                            ArrayList<CGSASRelation.Area> areas = schools.get(0).getAreas();
                            // The default is applied only when the first school has at least one
                            // area, so school and area are set together or not at all.
                            if (areas != null && !areas.isEmpty()) {
                                selectClass.setSchool(schools.get(0));
                                ArrayList<CGSASRelation.Area> firstAreas = schools.get(0).getAreas();
                                selectClass.setArea(firstAreas.get(0));
                            }
                        }
                        // The list is cleared and refilled in place, then the schoolList
                        // notification sets bit 0x400 in the binding, which inflates the items
                        // into the school radio group.
                        selectClass.setSchoolShow(true);
                        selectClass.getSchoolItems().clear();
                        Collection items = selectClass.getSchoolItems();
                        for (CGSASRelation.School school : schools) {
                            RadioItem item = new RadioItem<>(school, new AreaLoader(selectClass));
                            CGSASRelation.Base data = (CGSASRelation.School) item.getValue();
                            String name;
                            // A school whose name is null gets the fixed unknown label.
                            if (data == null || (name = data.getName()) == null) {
                                name = "未知";
                            }
                            item.setText(name);
                            item.setIcon(ToastUtils.getDrawable(R.drawable.rb_left_item_them));
                            // Only the school equal to the current selection starts checked.
                            item.setChecked(Objects.equals(selectClass.getSchool(), (CGSASRelation.School) item.getValue()));
                            item.getOnClick().invoke(item);
                            items.add(item);
                        }
                        selectClass.notifyPropertyChanged(BR.schoolList);
                    }
                }
            }
        }
    }

    /**
     * Subject tab toggle, following the school flow: it needs a chosen grade with subjects, picks
     * the first subject when none is chosen, rebuilds the subject items and notifies subjectList,
     * which is bit 0x200.
     */
    public static class SubjectClickListener implements View.OnClickListener {
        public SelectClass value;

        @Override
        public void onClick(View arg0) {
            SelectClass selectClass = this.value;
            selectClass.setGradeShow(false);
            selectClass.setSchoolShow(false);
            if (selectClass.getSubjectShow()) {
                selectClass.setSubjectShow(false);
            } else {
                CGSASRelation.Grade grade = selectClass.getGrade();
                if (grade == null) {
                    ToastUtils.showToast("请先选择年级");
                } else {
                    ArrayList<CGSASRelation.Subject> subjects = grade.getSubjects();
                    if (subjects == null || subjects.isEmpty()) {
                        ToastUtils.showToast("当前校区无可用学科");
                    } else {
                        if (selectClass.getSubject() == null) {
                            selectClass.setSubject(subjects.get(0));
                        }
                        selectClass.setSubjectShow(true);
                        selectClass.getSubjectItems().clear();
                        Collection items = selectClass.getSubjectItems();
                        for (CGSASRelation.Subject subject : subjects) {
                            RadioItem item = new RadioItem<>(subject, new SubjectSelectHandler(selectClass));
                            CGSASRelation.Base data = (CGSASRelation.Subject) item.getValue();
                            String name;
                            if (data == null || (name = data.getName()) == null) {
                                name = "未知";
                            }
                            item.setText(name);
                            item.setIcon(ToastUtils.getDrawable(R.drawable.rb_left_item_them));
                            // Only the subject equal to the current selection starts checked.
                            item.setChecked(Objects.equals(selectClass.getSubject(), (CGSASRelation.Subject) item.getValue()));
                            items.add(item);
                        }
                        // Sends the notification once after the whole list is rebuilt, so the
                        // radio group is inflated a single time with every item.
                        selectClass.notifyPropertyChanged(BR.subjectList);
                    }
                }
            }
        }
    }

    /**
     * Opens the cart screen from the view model's activity through CartActivity's companion
     * helper.
     */
    public static class CartClickListener implements View.OnClickListener {
        public SelectClass value;

        @Override
        public void onClick(View arg0) {
            BaseActivity activity = value.activity;
            CartActivity.Companion.openCart(activity);
        }
    }
}
