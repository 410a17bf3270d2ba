/*
 * Binds a grade-picking screen to a GradeSelectDialog model: a title row with an optional arrow,
 * thirteen grade check boxes and an included common_title header. setModel, invalidateAll and
 * model property callbacks set bits in dirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, reads only the model values the bits call for, and pushes text, checked
 * states, listeners and the title into the views. It finishes by running the header's own
 * bindings. User input comes back through _internalCallbackOnClick: the row click opens the city
 * picker, and a box turning checked calls selectGrade.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.home.SelectCityActivity;
import com.talmedor.app.student.R;

import app.share.databinding.CommonTitleBinding;
import app.ui.generated.callback.BindingClickListener;
import app.ui.generated.callback.CheckChangeListener;
import app.home.select.GradeSelectDialog;

import java.util.ArrayList;
import com.talmedor.app.student.BR;

/**
 * Views and listeners are final and fixed at construction. The model field is not declared in this
 * class and is replaced only through setModel.
 */
public class CityFilterBinding extends CourseBinding2 implements CheckChangeListener.ClickCallback, BindingClickListener.ClickCallback {

    /**
     * Filled in the static block so that layout slot 0 includes common_title at binding index 16.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null, so mapBindings collects only the tagged views and the include.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final CheckBox mboundView10;
    @NonNull
    public final CheckBox mboundView11;
    @NonNull
    public final CheckBox mboundView12;
    @NonNull
    public final CheckBox mboundView13;
    @NonNull
    public final CheckBox mboundView14;
    @NonNull
    public final CheckBox mboundView15;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final CheckBox mboundView3;
    @NonNull
    public final CheckBox mboundView4;
    @NonNull
    public final CheckBox mboundView5;
    @NonNull
    public final CheckBox mboundView6;
    @NonNull
    public final CheckBox mboundView7;
    @NonNull
    public final CheckBox mboundView8;
    @NonNull
    public final CheckBox mboundView9;
    @Nullable
    public final CommonTitleBinding mboundView16;
    // listeners
    public final View.OnClickListener rowClickListener;
    /**
     * Check listener k is attached to box mboundView(k+1), so for k from 3 to 14 its id minus 3 is
     * that box's grade. Listener 2 sits on mboundView3, which is grade 12.
     */
    public final CompoundButton.OnCheckedChangeListener checkListener12;
    public final CompoundButton.OnCheckedChangeListener checkListener8;
    public final CompoundButton.OnCheckedChangeListener checkListener4;
    public final CompoundButton.OnCheckedChangeListener checkListener3;
    public final CompoundButton.OnCheckedChangeListener checkListener11;
    public final CompoundButton.OnCheckedChangeListener checkListener7;
    public final CompoundButton.OnCheckedChangeListener checkListener14;
    public final CompoundButton.OnCheckedChangeListener checkListener10;
    public final CompoundButton.OnCheckedChangeListener checkListener2;
    public final CompoundButton.OnCheckedChangeListener checkListener6;
    public final CompoundButton.OnCheckedChangeListener checkListener13;
    public final CompoundButton.OnCheckedChangeListener checkListener9;
    public final CompoundButton.OnCheckedChangeListener checkListener5;

    /**
     * Pending-update bits: 0x1 means the model was replaced or all of its properties changed, 0x2
     * means its city property changed, and 0x4 means full invalidation. The bits are only read and
     * written inside synchronized(this). The constructor's invalidateAll replaces the all-ones
     * start value with 0x4.
     */
    public long dirtyFlags = -1L;

    public CityFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 1 as the count of observable local fields: the model, which setModel registers at
        // slot 0.
        super(bindingComponent, root, 1);
        // Collects 17 views by binding index and uses sIncludes to put the header binding into
        // slot 16.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView16 = (CommonTitleBinding) bindings[16];
        // Registers the header binding as a child of this one.
        setContainedBinding(this.mboundView16);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's layout tag is cleared once its reference is taken; setRootTag then
        // tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (CheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (CheckBox) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        this.checkListener12 = new CheckChangeListener(this, 12);
        this.checkListener8 = new CheckChangeListener(this, 8);
        this.checkListener4 = new CheckChangeListener(this, 4);
        this.checkListener3 = new CheckChangeListener(this, 3);
        this.checkListener11 = new CheckChangeListener(this, 11);
        this.checkListener7 = new CheckChangeListener(this, 7);
        this.checkListener14 = new CheckChangeListener(this, 14);
        this.checkListener10 = new CheckChangeListener(this, 10);
        this.checkListener2 = new CheckChangeListener(this, 2);
        this.checkListener6 = new CheckChangeListener(this, 6);
        this.checkListener13 = new CheckChangeListener(this, 13);
        this.checkListener9 = new CheckChangeListener(this, 9);
        this.checkListener5 = new CheckChangeListener(this, 5);
        // Id 1 is the only click source; the check listeners (2 to 14) are the grade boxes that
        // _internalCallbackOnClick tells apart by sourceId.
        this.rowClickListener = new BindingClickListener(this, 1);
        // Sets dirtyFlags to 0x4 and schedules the first pass, which is the pass that attaches the
        // check listeners.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Takes the model once into a local. With no model, neither branch calls anything.
        GradeSelectDialog viewModel = this.model;
        boolean viewModelNonNull = (viewModel != null);
        if (sourceId != 1) {
            // A grade box that became checked picks its grade: listener 2 is the last grade
            // (学前, index 12), listeners 3 to 14 are the grades 0 to 11.
            if (viewModelNonNull && ((CompoundButton) callbackArg_0).isChecked()) {
                // Example: sourceId 9 selects grade 6, sourceId 3 selects grade 0, and sourceId 2
                // selects grade 12. A box turning unchecked makes no call.
                viewModel.selectGrade(sourceId == 2 ? 12 : sourceId - 3);
            }
            return;
        }
        if (viewModelNonNull) {
            // open the city picker from the model's hosting activity
            BaseActivity activity = viewModel.activity;
            // A model without an activity throws NullPointerException here instead of opening the
            // picker.
            if (activity == null) {
                throw new NullPointerException();
            }
            SelectCityActivity.Companion.openCitySelect(activity);
        }
    }

    @Override
    public void setModel(@Nullable GradeSelectDialog model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.select);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears dirtyFlags under the lock; bits set while the pass runs stay in
        // dirtyFlags for the next pass.
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // These defaults apply when the model is null: null text and drawable, false flags and
        // grade id 0.
        String viewModelTitle = null;
        int viewModelCurrentGradeId = 0;
        boolean viewModelStudentCodeMissing = false;
        ArrayList<String> viewModelGrades = null;
        Drawable viewModelStudentCodeMissingArrowDrawable = null;
        boolean viewModelCurrentGradeIdEq0 = false;
        boolean viewModelCurrentGradeIdEq1 = false;
        boolean viewModelCurrentGradeIdEq2 = false;
        boolean viewModelCurrentGradeIdEq3 = false;
        boolean viewModelCurrentGradeIdEq4 = false;
        boolean viewModelCurrentGradeIdEq5 = false;
        boolean viewModelCurrentGradeIdEq6 = false;
        boolean viewModelCurrentGradeIdEq7 = false;
        boolean viewModelCurrentGradeIdEq8 = false;
        boolean viewModelCurrentGradeIdEq9 = false;
        boolean viewModelCurrentGradeIdEq10 = false;
        boolean viewModelCurrentGradeIdEq11 = false;
        boolean viewModelCurrentGradeIdEq12 = false;
        String viewModelGrades0 = null;
        String viewModelGrades1 = null;
        String viewModelGrades2 = null;
        String viewModelGrades3 = null;
        String viewModelGrades4 = null;
        String viewModelGrades5 = null;
        String viewModelGrades6 = null;
        String viewModelGrades7 = null;
        String viewModelGrades8 = null;
        String viewModelGrades9 = null;
        String viewModelGrades10 = null;
        String viewModelGrades11 = null;
        String viewModelGrades12 = null;
        GradeSelectDialog viewModel = this.model;

        // Mask 7 covers model replacement, a city change and invalidation. Only the title read
        // needs all three; everything nested below uses mask 5, which leaves out the city bit. For
        // example, a city change alone (0x2) refreshes only the title text.
        if ((localDirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


            if ((localDirtyFlags & 5L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.studentCodeMissing
                        viewModelStudentCodeMissing = viewModel.getStudentCodeMissing();
                        // read viewModel.grades
                        viewModelGrades = viewModel.getGrades();
                        // read viewModel.currentGradeId()
                        viewModelCurrentGradeId = viewModel.currentGradeId();
                    }
                if((localDirtyFlags & 5L) != 0) {
                    if(viewModelStudentCodeMissing) {
                            localDirtyFlags |= 16L;
                    }
                    else {
                            localDirtyFlags |= 8L;
                    }
                }


                    // read viewModel.studentCodeMissing ? @drawable/ic_arrow_right_gray : null
                    viewModelStudentCodeMissingArrowDrawable = viewModelStudentCodeMissing ? getDrawableFromResource(mboundView2, R.drawable.ic_arrow_right_gray) : null;
                    // read viewModel.currentGradeId() == 9
                    viewModelCurrentGradeIdEq9 = (viewModelCurrentGradeId) == (9);
                    // read viewModel.currentGradeId() == 5
                    viewModelCurrentGradeIdEq5 = (viewModelCurrentGradeId) == (5);
                    // read viewModel.currentGradeId() == 11
                    viewModelCurrentGradeIdEq11 = (viewModelCurrentGradeId) == (11);
                    // read viewModel.currentGradeId() == 1
                    viewModelCurrentGradeIdEq1 = (viewModelCurrentGradeId) == (1);
                    // read viewModel.currentGradeId() == 8
                    viewModelCurrentGradeIdEq8 = (viewModelCurrentGradeId) == (8);
                    // read viewModel.currentGradeId() == 4
                    viewModelCurrentGradeIdEq4 = (viewModelCurrentGradeId) == (4);
                    // read viewModel.currentGradeId() == 10
                    viewModelCurrentGradeIdEq10 = (viewModelCurrentGradeId) == (10);
                    // read viewModel.currentGradeId() == 0
                    viewModelCurrentGradeIdEq0 = (viewModelCurrentGradeId) == (0);
                    // read viewModel.currentGradeId() == 7
                    viewModelCurrentGradeIdEq7 = (viewModelCurrentGradeId) == (7);
                    // read viewModel.currentGradeId() == 3
                    viewModelCurrentGradeIdEq3 = (viewModelCurrentGradeId) == (3);
                    // read viewModel.currentGradeId() == 6
                    viewModelCurrentGradeIdEq6 = (viewModelCurrentGradeId) == (6);
                    // read viewModel.currentGradeId() == 2
                    viewModelCurrentGradeIdEq2 = (viewModelCurrentGradeId) == (2);
                    // read viewModel.currentGradeId() == 12
                    viewModelCurrentGradeIdEq12 = (viewModelCurrentGradeId) == (12);
                // Reads the thirteen labels by position. getFromList returns null for an index
                // past the list's end, so a list of 10 grades leaves indices 10 to 12 without
                // text. A null list leaves every label null.
                if(viewModelGrades != null) {
                    // read viewModel.grades[6]
                    viewModelGrades6 = getFromList(viewModelGrades, 6);
                // read viewModel.grades[11]
                viewModelGrades11 = getFromList(viewModelGrades, 11);
                // read viewModel.grades[3]
                viewModelGrades3 = getFromList(viewModelGrades, 3);
                // read viewModel.grades[5]
                viewModelGrades5 = getFromList(viewModelGrades, 5);
                // read viewModel.grades[9]
                viewModelGrades9 = getFromList(viewModelGrades, 9);
                // read viewModel.grades[12]
                viewModelGrades12 = getFromList(viewModelGrades, 12);
                // read viewModel.grades[2]
                viewModelGrades2 = getFromList(viewModelGrades, 2);
                // read viewModel.grades[4]
                viewModelGrades4 = getFromList(viewModelGrades, 4);
                // read viewModel.grades[8]
                viewModelGrades8 = getFromList(viewModelGrades, 8);
                // read viewModel.grades[1]
                viewModelGrades1 = getFromList(viewModelGrades, 1);
                // read viewModel.grades[7]
                viewModelGrades7 = getFromList(viewModelGrades, 7);
                // read viewModel.grades[10]
                viewModelGrades10 = getFromList(viewModelGrades, 10);
                // read viewModel.grades[0]
                viewModelGrades0 = getFromList(viewModelGrades, 0);
                }
            }
        }
        // Runs on model replacement or invalidation, not on a city change alone. With a null model
        // the grade id stays 0, so the grade-0 box (mboundView4) is the one set checked.
        if ((localDirtyFlags & 5L) != 0) {

                // Hands the same model to the included header.
                this.mboundView16.setViewModel(viewModel);
                this.mboundView1.setOnClickListener(this.rowClickListener);
                // Must follow setOnClickListener, because attaching a listener makes a View
                // clickable. This call sets the flag back to studentCodeMissing.
                this.mboundView1.setClickable(viewModelStudentCodeMissing);
                // CompoundButtonBindingAdapter.setChecked only touches a box whose state differs.
                // On the first pass these states are applied before the listener block below
                // attaches the check listeners, so they do not call back.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewModelCurrentGradeIdEq6);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelGrades6);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, viewModelCurrentGradeIdEq7);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelGrades7);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelCurrentGradeIdEq8);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelGrades8);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelCurrentGradeIdEq9);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelGrades9);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView14, viewModelCurrentGradeIdEq10);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelGrades10);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, viewModelCurrentGradeIdEq11);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelGrades11);
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView2, viewModelStudentCodeMissingArrowDrawable);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelCurrentGradeIdEq12);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelGrades12);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelCurrentGradeIdEq0);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGrades0);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelCurrentGradeIdEq1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelGrades1);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelCurrentGradeIdEq2);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGrades2);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelCurrentGradeIdEq3);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelGrades3);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelCurrentGradeIdEq4);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelGrades4);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelCurrentGradeIdEq5);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelGrades5);
        }
        // Attaches the check listeners only when invalidateAll has run (bit 0x4). setModel alone
        // does not attach them again.
        if ((localDirtyFlags & 4L) != 0) {

                // Each box gets the listener whose id is its own binding index minus 1.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView10, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener9, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView11, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener10, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener11, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener12, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView14, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener13, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView15, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener14, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener2, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener3, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener4, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener5, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener6, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener7, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener)this.checkListener8, (androidx.databinding.InverseBindingListener)null);
        }
        // The title text updates on any of the three bits, including a city change.
        if ((localDirtyFlags & 7L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        // Runs the header's pending bindings at the end of every pass, even when no bit of this
        // binding was set.
        executeBindingsOn(mboundView16);
    }

    static {
        // Reserves 17 slots; layout slot 0 includes common_title into binding index 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{16}, new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        mboundView16.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
        }
        return false;
    }

    /**
     * BR._all sets 0x1, so the whole model is read again. BR.city sets 0x2, which refreshes only
     * the title. Any other property id returns false and changes nothing on screen.
     */
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.city) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.select == variableId) {
            setModel((GradeSelectDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
