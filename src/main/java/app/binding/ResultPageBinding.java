/*
 * Builds the homework result page from a title include and four section includes, all fed the same
 * HomeworkResultViewModel. setViewModel marks bit 1, and invalidateAll marks bit 2 while also
 * invalidating every child. executeBindings hands the model to each child only when one of those
 * bits is set, then always runs each child's pending bindings. Lifecycle owners and
 * pending-binding checks are passed to the children the same way.
 */
package app.binding;

import com.talmedor.app.student.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.homework.HomeworkResultViewModel;
import app.share.databinding.CommonTitleBinding;
import com.talmedor.app.student.BR;

public class ResultPageBinding extends JobSectionBinding {

    public static final ViewDataBinding.IncludedLayouts includedIds = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) includes the title at slot 2. The body layout (index 1) includes the
        // head, ranking, homework and teacher-bottom sections at slots 3 to 6, in that order.
        includedIds.setIncludes(0, new String[]{"common_title"}, new int[]{2}, new int[]{R.layout.common_title});
        includedIds.setIncludes(1, new String[]{"layout_result_head", "layout_result_ranking", "layout_result_homework", "layout_result_teacher_bottom"}, new int[]{3, 4, 5, 6}, new int[]{R.layout.layout_result_head, R.layout.layout_result_ranking, R.layout.layout_result_homework, R.layout.layout_result_teacher_bottom});
        sViewsWithIds = null;
    }

    public final LinearLayout llContent;
    public final LinearLayout llBody;
    public final JobSectionItemBinding headBinding;
    public final JobStatsBaseBinding rankingBinding;
    public final CommonTitleBinding commonTitle;
    public final JobSectionItemBaseBinding homeworkBinding;
    public final JobBaseBinding teacherBottomBinding;
    /**
     * Bit 1 marks a new or wholly changed model and bit 2 a full invalidation. The all-ones start
     * value is replaced with 2 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ResultPageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedIds, sViewsWithIds));
    }

    private ResultPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.commonTitle = (CommonTitleBinding) bindings[2];
        // Each include is registered as a contained binding, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.commonTitle);
        this.llContent = (LinearLayout) bindings[0];
        this.llContent.setTag((Object) null);
        this.llBody = (LinearLayout) bindings[1];
        this.llBody.setTag((Object) null);
        this.headBinding = (JobSectionItemBinding) bindings[3];
        this.setContainedBinding(this.headBinding);
        this.rankingBinding = (JobStatsBaseBinding) bindings[4];
        this.setContainedBinding(this.rankingBinding);
        this.homeworkBinding = (JobSectionItemBaseBinding) bindings[5];
        this.setContainedBinding(this.homeworkBinding);
        this.teacherBottomBinding = (JobBaseBinding) bindings[6];
        this.setContainedBinding(this.teacherBottomBinding);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks full invalidation. The children are invalidated as well, so their own
            // bindings rerun when executeBindingsOn reaches them.
            this.dirtyFlags = 2L;
        }

        this.commonTitle.invalidateAll();
        this.headBinding.invalidateAll();
        this.rankingBinding.invalidateAll();
        this.homeworkBinding.invalidateAll();
        this.teacherBottomBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Checks the children in declaration order and stops at the first one with work, so the
        // page reports pending while any section is still stale.
        if (this.commonTitle.hasPendingBindings()) {
            return true;
        } else if (this.headBinding.hasPendingBindings()) {
            return true;
        } else if (this.rankingBinding.hasPendingBindings()) {
            return true;
        } else if (this.homeworkBinding.hasPendingBindings()) {
            return true;
        } else {
            return this.teacherBottomBinding.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.result == variableId) {
            this.setViewModel((HomeworkResultViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(HomeworkResultViewModel ViewModel) {
        // Observes the model as local field 0. Only its whole-model notifications, checked in
        // onChangeViewModel, mark the page dirty.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so observation inside the included layouts is tied to
        // this page's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
        this.headBinding.setLifecycleOwner(lifecycleOwner);
        this.rankingBinding.setLifecycleOwner(lifecycleOwner);
        this.homeworkBinding.setLifecycleOwner(lifecycleOwner);
        this.teacherBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HomeworkResultViewModel viewModel = this.mViewModel;
        // The ranking and teacher-bottom sections take the model through setJob, and the others
        // through setViewModel. A null model is passed on as null.
        if ((dirtyFlags & 3L) != 0L) {
            this.commonTitle.setViewModel(viewModel);
            this.headBinding.setViewModel(viewModel);
            this.rankingBinding.setJob(viewModel);
            this.homeworkBinding.setViewModel(viewModel);
            this.teacherBottomBinding.setJob(viewModel);
        }

        // These calls run even when this page's flags were clear, so a child that became dirty on
        // its own is still refreshed during the page's pass.
        executeBindingsOn(this.commonTitle);
        executeBindingsOn(this.headBinding);
        executeBindingsOn(this.rankingBinding);
        executeBindingsOn(this.homeworkBinding);
        executeBindingsOn(this.teacherBottomBinding);
    }
}
