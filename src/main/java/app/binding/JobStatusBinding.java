/*
 * Shows a job's status block from a result view model. The job's status number picks which of
 * three containers is visible, and the reject and score texts fill the two text views.
 * setViewModel and whole-model notices set bit 1 of dirtyFlags, and invalidateAll sets bit 2.
 * executeBindings reads and clears the flags under the lock before touching any view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkResultViewModel;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.homework.bean.JobDetail;
import com.talmedor.app.student.BR;

public class JobStatusBinding extends JobSectionItemBinding {

    // views
    public final FrameLayout rootFrame;
    public final RectContainer topRect;
    public final LinearLayout statusLayout;
    public final TextView titleView;
    public final RectContainer bottomRect;
    public final TextView subtitleView;
    /**
     * Bit 1 marks a new or changed model and bit 2 a full invalidation. The all-ones start value
     * is overwritten with 2 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public JobStatusBinding(DataBindingComponent bindingComponent, View view) {
        // Maps six views with no includes. Slots 0 to 5 hold the root frame, top rect, status
        // layout, title, bottom rect and subtitle, in that order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private JobStatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag((Object) null);
        this.topRect = (RectContainer) bindings[1];
        this.topRect.setTag((Object) null);
        this.statusLayout = (LinearLayout) bindings[2];
        this.statusLayout.setTag((Object) null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag((Object) null);
        this.bottomRect = (RectContainer) bindings[4];
        this.bottomRect.setTag((Object) null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag((Object) null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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
        // Observes the model as local field 0, so its notifications come back through
        // onFieldChange.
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
        // Only whole-model notifications trigger a rebind here. A change reported for a single
        // property returns false and leaves the views as they are.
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HomeworkResultViewModel viewModel = this.mViewModel;
        String viewModelRejectText = null;
        String viewModelScoreText;
        int topRectVisibility;
        int statusLayoutVisibility;
        int bottomRectVisibility;

        if ((dirtyFlags & 3L) != 0L) {
            JobDetail job;
            if (viewModel != null) {
                viewModelScoreText = viewModel.getScoreText();
                job = viewModel.getJob();
                viewModelRejectText = viewModel.getRejectText();
            } else {
                viewModelRejectText = null;
                viewModelScoreText = null;
                job = null;
            }

            // A null job or a null status unboxes to 0, which matches none of the three cases
            // below.
            int jobStatus = ViewDataBinding.safeUnbox(job != null ? job.getJobStatus() : null);
            boolean jobStatus1 = jobStatus == 1;
            boolean jobStatus2 = jobStatus == 2;
            boolean jobStatus3 = jobStatus == 3;
            if ((dirtyFlags & 3L) != 0L) {
                if (jobStatus1) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (jobStatus2) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (jobStatus3) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // One container is visible for each of statuses 1, 2 and 3: 1 shows topRect, 2 shows
            // statusLayout and 3 shows bottomRect. Any other value, including 0 from a missing
            // job, hides all three.
            bottomRectVisibility = jobStatus3 ? View.VISIBLE : View.GONE;
            topRectVisibility = jobStatus1 ? View.VISIBLE : View.GONE;
            statusLayoutVisibility = jobStatus2 ? View.VISIBLE : View.GONE;
        } else {
            viewModelScoreText = null;
            statusLayoutVisibility = 0;
            bottomRectVisibility = 0;
            topRectVisibility = 0;
        }

        // Views are touched only when bit 1 or 2 was set. The zero visibilities from the else
        // branch above are never applied, because that branch runs only when the same mask is
        // clear.
        if ((dirtyFlags & 3L) != 0L) {
            this.topRect.setVisibility(topRectVisibility);
            this.statusLayout.setVisibility(statusLayoutVisibility);
            // A null model passes null for both the reject text and the score text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelRejectText);
            this.bottomRect.setVisibility(bottomRectVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelScoreText);
        }

    }
}
