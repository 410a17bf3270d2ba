/*
 * Binds a homework result view model to a review card: a status badge, a teacher status line, a
 * tag flow, an answer image flow and a container shown only for objective items. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits under the lock, reads the view model once, and writes only the
 * views whose bits were set. Bit 0x1 marks a new or wholly changed view model, 0x2 a change to its
 * images property, and 0x4 a full invalidation.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.internal.FlowLayout;

import java.util.ArrayList;

import com.talmedor.app.student.R;
import app.common.ViewUtils;
import app.homework.HomeworkResultViewModel;
import com.talmedor.app.student.BR;

public class HomeworkReviewBinding extends JobSectionItemBaseBinding { 
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll call replaces it with 0x4.
     * Bits above 0x4 are only ever set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1;
    
    public final android.widget.LinearLayout reviewLayout;
    
    public final com.google.android.material.internal.FlowLayout tagFlow;
    
    public final android.view.View statusBackground;
    
    public final android.widget.TextView statusText;
    
    public final android.widget.RelativeLayout container;
    
    public final android.widget.TextView teacherStatusText;
    
    public final com.google.android.material.internal.FlowLayout answerFlow;
    

    public HomeworkReviewBinding(DataBindingComponent bindingComponent, View root) { 
        // Seven views are collected from the root's binding tags into slots 0 to 6, with no
        // included layouts and no views found by plain id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private HomeworkReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, slot 0, which setViewModel fills with the view model.
        super(bindingComponent, root, 1);
        this.reviewLayout = (android.widget.LinearLayout) bindings[0];
        this.reviewLayout.setTag(null);
        this.tagFlow = (com.google.android.material.internal.FlowLayout) bindings[1];
        this.tagFlow.setTag(null);
        this.statusBackground = (android.view.View) bindings[2];
        this.statusBackground.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[4];
        this.container.setTag(null);
        this.teacherStatusText = (android.widget.TextView) bindings[5];
        this.teacherStatusText.setTag(null);
        this.answerFlow = (com.google.android.material.internal.FlowLayout) bindings[6];
        this.answerFlow.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views are populated even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 matches both masks the bind
                // checks (0x7 and 0x5).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the variable id BR.result is accepted; any other id leaves the binding untouched
        // and returns false.
        if (BR.result == variableId) {
            setViewModel((app.homework.HomeworkResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.homework.HomeworkResultViewModel ViewModel) {
        // Observes the view model in slot 0 so its property changes reach onFieldChange; any
        // earlier registration in that slot is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(int fieldId) {
        // A whole-object change is treated like setting a new view model (0x1), which refreshes
        // every view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.images) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock keeps any change flagged during this bind
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.homework.HomeworkResultViewModel ViewModel = this.mViewModel;
        java.util.ArrayList viewModelImageItems = null;
        java.util.ArrayList viewModelItems = null;
        int viewModelJobStatus = 0;
        int viewModelHasObjectiveVisibility = 0;
        boolean viewModelJobStatusInt1 = false;
        android.graphics.drawable.Drawable statusBackgroundDrawable = null;
        java.lang.String statusString = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    viewModelImageItems = ViewModel.getImageItems();
                }

            if ((dirtyFlags & 0x5L) != 0) {
                boolean ViewModelHasObjective = false;

                if (ViewModel != null) {
                    ViewModelHasObjective = ViewModel.getHasObjective();
                    viewModelItems = ViewModel.getItems();
                    viewModelJobStatus = ViewModel.getJobStatus();
                }
                // The extra bits ORed into the local copy (0x20 to 0x1000) record which branch
                // each condition took; of these, only 0x20 is read again below.
                if((dirtyFlags & 0x5L) != 0) {
                    if(ViewModelHasObjective) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                viewModelHasObjectiveVisibility = ((ViewModelHasObjective) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                boolean viewModelJobStatusInt3 = (viewModelJobStatus) == (3);
                viewModelJobStatusInt1 = (viewModelJobStatus) == (1);
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelJobStatusInt3) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelJobStatusInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // Status 3 picks the filled themed background and the reviewed string. Any other
                // status, including 0 from a null view model, gets the outlined background and the
                // waiting string.
                statusBackgroundDrawable = getDrawableFromResource(statusBackground, ((viewModelJobStatusInt3) ? (R.drawable.shape_radius_2_them_20) : (R.drawable.shape_radius_2_line_them)));
                statusString = ((viewModelJobStatusInt3) ? statusText.getResources().getString(R.string.reviewed) : statusText.getResources().getString(R.string.wait_review));
            }
        }
        java.lang.String teacherStatusString = null;
        // 0x20 is set only when the status is not 1, so this branch chooses between the reject
        // text for status 2 and the reviewed text for the rest. For example, status 2 gives
        // teacher_reject and status 0 gives teacher_reviewed.
        if ((dirtyFlags & 0x20L) != 0) {
                boolean viewModelJobStatusInt2 = (viewModelJobStatus) == (2);
            if((dirtyFlags & 0x20L) != 0) {
                if(viewModelJobStatusInt2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                teacherStatusString = teacherStatusText.getResources().getString(((viewModelJobStatusInt2) ? (R.string.teacher_reject) : (R.string.teacher_reviewed)));
        }
        // Status 1 overrides the text with the waiting-for-teacher string. When neither 0x1 nor
        // 0x4 is set, the string is cleared, but it is also not written to the view.
        if ((dirtyFlags & 0x5L) != 0) {
                if(viewModelJobStatusInt1) {
                        teacherStatusString = teacherStatusText.getResources().getString(R.string.wait_teacher_review);
                }
        }
        else {
                teacherStatusString = null;
        }
        // Status, tags, container visibility and teacher text are written only when the view model
        // was replaced or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            app.common.ViewUtils.inflateItems(this.tagFlow, viewModelItems);
            this.statusBackground.setBackground(statusBackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusString);
            this.container.setVisibility(viewModelHasObjectiveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherStatusText, teacherStatusString);
        }
        // The answer image flow is the only view refreshed by an images-only change.
        if ((dirtyFlags & 0x7L) != 0) {
            app.common.ViewUtils.inflateItems(this.answerFlow, viewModelImageItems);
        }
    }
}
