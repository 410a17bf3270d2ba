/*
 * Binds a homework result view model to a ranking row: question count, duration and score text,
 * visibility chosen by job status, and a button that requests the job's ranking list. setJob and
 * observable changes only set bits in mDirtyFlags (0x1 for a new or changed job, 0x2 for full
 * invalidation); executeBindings then reads the job and writes every bound view. The three
 * statistic text views found by id are handed to JobStatsBaseBinding. One RankingClickListener
 * instance is kept and pointed at the current job on each bind, and its click builds and runs the
 * ranking request.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.homework.bean.JobDetail;

import java.util.HashMap;

import com.talmedor.app.student.R;
import app.net.request.RequestBuilder;
import app.homework.HomeworkResultViewModel;
import app.homework.action.RankingLauncher;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class JobRankingBinding extends JobStatsBaseBinding { 
    /**
     * Maps the three views that have plain ids rather than binding tags to binding slots 6, 7 and
     * 8.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
    }
    /**
     * Created on the first bind with a non-null job and reused afterwards; later binds only
     * replace its value.
     */
    public RankingClickListener rankingClickListener;
    public long mDirtyFlags = -1;
    
    public final android.widget.LinearLayout rootLayout;
    
    public final android.widget.TextView titleText;
    
    public final android.widget.TextView subtitleText;
    
    public final android.widget.TextView hintText;
    
    public final android.widget.TextView dateText;
    
    public final android.widget.Button actionButton;
    

    public JobRankingBinding(DataBindingComponent bindingComponent, View root) { 
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private JobRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (tv_count), slot 8 (tv_score) and slot 7 (tv_time) become countText, scoreText
        // and timeText in that order, matching the base constructor's parameter order.
        super(bindingComponent, root, 1, 
        (android.widget.TextView) bindings[6], 
        (android.widget.TextView) bindings[8], 
        (android.widget.TextView) bindings[7]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.hintText = (android.widget.TextView) bindings[3];
        this.hintText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.actionButton = (android.widget.Button) bindings[5];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the 0x3 mask that every bind checks, so it forces a full
                // refresh.
                mDirtyFlags = 0x2L;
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
        // Only BR.result is accepted, and a non-null value for it must be a
        // HomeworkResultViewModel or the cast throws.
        if (BR.result == variableId) {
            setJob((app.homework.HomeworkResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJob(app.homework.HomeworkResultViewModel Job) {
        // Observing the job in slot 0 routes its property callbacks to onChangeJob.
        updateRegistration(0, Job);
        this.job = Job;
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
                return onChangeJob(fieldId);
        }
        return false;
    }
    public final boolean onChangeJob(int fieldId) {
        // Only whole-object notifications mark the job dirty; a change to any single property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a change raised during the
            // bind for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String jobDurationText = null;
        java.lang.String jobQuestionCountText = null;
        java.lang.String jobScoreHtml = null;
        app.homework.HomeworkResultViewModel job = this.job;
        int dateVisibility = 0;
        int rootVisibility = 0;
        int hintVisibility = 0;
        RankingClickListener jobActionButtonClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                com.talmedor.homework.bean.JobDetail jobJob = null;

                // With a null job, all texts and the click listener stay null, and the status
                // below falls back to 0.
                if (job != null) {
                    jobDurationText = job.getDurationText();
                    jobScoreHtml = job.getScoreHtml();
                    jobActionButtonClickListener = this.rankingClickListener;
                    if (jobActionButtonClickListener == null) {
                        jobActionButtonClickListener = new RankingClickListener();
                        this.rankingClickListener = jobActionButtonClickListener;
                    }
                    // Points the shared listener at this job, so a later click acts on the job
                    // bound now and not on an earlier one.
                    jobActionButtonClickListener.value = job;
                    jobJob = job.getJob();
                    jobQuestionCountText = job.getQuestionCountText();
                }

                // safeUnbox turns a missing job detail or a null status into 0.
                int jobJobJobStatus = ViewDataBinding.safeUnbox(jobJob != null ? jobJob.getJobStatus() : null);
                boolean jobJobJobStatusInt2 = (jobJobJobStatus) == (2);
                boolean jobJobJobStatusInt3 = (jobJobJobStatus) == (3);
            if((dirtyFlags & 0x3L) != 0) {
                if(jobJobJobStatusInt2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(jobJobJobStatusInt3) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }

                // Status 3 shows the date line and hides the hint, and status 2 hides the whole
                // row. For example, status 3 gives root VISIBLE, hint GONE, date VISIBLE; status 0
                // gives root VISIBLE, hint VISIBLE, date GONE.
                dateVisibility = ((jobJobJobStatusInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                rootVisibility = ((jobJobJobStatusInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                hintVisibility = ((jobJobJobStatusInt3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            app.common.ViewUtils.setHtmlText(this.titleText, jobQuestionCountText);
            app.common.ViewUtils.setHtmlText(this.subtitleText, jobDurationText);
            this.hintText.setVisibility(hintVisibility);
            this.dateText.setVisibility(dateVisibility);
            // The date view receives the score markup, not a date value.
            app.common.ViewUtils.setHtmlText(this.dateText, jobScoreHtml);
            // Every full bind passes the listener through setDebouncedClickListener, passing null
            // when no job is bound.
            ViewUtils.setDebouncedClickListener(this.actionButton, jobActionButtonClickListener);
        }
    }

    public static class RankingClickListener implements android.view.View.OnClickListener{
        public app.homework.HomeworkResultViewModel value;

        // requests the rankings of the bound job for its activity
        @Override
        public void onClick(android.view.View arg0) {
            // value holds the job from the most recent bind that had a non-null job.
            app.homework.HomeworkResultViewModel viewModel = this.value;
            BaseActivity activity = viewModel.activity;
            // A view model without an activity stops the click with a NullPointerException before
            // any request is built.
            if (activity == null) {
                throw new NullPointerException();
            }
            JobDetail jobDetail = viewModel.getJob();
            // A job detail that was never set stops the click with an IllegalStateException.
            if (jobDetail == null) {
                throw new IllegalStateException("lateinit property job has not been initialized");
            }
            String jobId = jobDetail.getJobId();
            // A missing job id is sent as an empty string rather than dropping the parameter.
            if (jobId == null) {
                jobId = "";
            }
            RankingLauncher launcher = new RankingLauncher(activity);
            // The only request parameter is jobId, held in a one-entry map.
            HashMap map = MapsKt.hashMapOf(new Pair[]{new Pair("jobId", jobId)});
            RequestBuilder request = new RequestBuilder("/hws/hw-answer/rankings");
            request.join(activity);
            request.body = null;
            request.setParams(map);
            // The ranking list goes to the launcher, which opens the ranking screen from the same
            // activity.
            request.execute(launcher);
        }
    }
}
