/*
 * Binds a clock-task screen to a ClockShareViewModel: the included title bar receives the model,
 * one button downloads the daily clock card for sharing and another opens the task details.
 * setTask or a whole-object notification sets 0x1, invalidateAll sets 0x2, and executeBindings
 * rebinds the title and both buttons when either is set. Both click listeners are created on first
 * bind with a task and reused afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.ActivityNavigator;
import app.util.SignUtils;
import app.session.UserSession;
import app.clock.tasks.ShareClockFileHandler;
import com.talmedor.activity.study.clock.TaskDetailsActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.bean.User;

import java.util.HashMap;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class TaskDetailBinding extends TaskBinding  {

    /**
     * One include at the root: common_title, bound into slot 3 of the four mapped slots.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {3},
            new int[] {R.layout.common_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView1;
    @NonNull
    public final android.widget.Button mboundView2;
    /**
     * Title bar binding; this class forwards invalidation, lifecycle owner, pending checks and
     * execution to it.
     */
    @NonNull
    public final app.share.databinding.CommonTitleBinding mboundView3;
    // variables
    @Nullable
    public DownloadCardClickListener mShareListener;
    /**
     * Created lazily in executeBindings once a non-null task is bound, then reused like
     * mShareListener.
     */
    @Nullable
    public TaskDetailsClickListener mDetailsListener;

    // state: 0x1 task changed, 0x2 everything invalidated
    public long mDirtyFlags = -1L;
    /**
     * Tracks one local field, the task; invalidateAll swaps the -1 start value for 0x2 so the
     * first pass is full.
     */
    public TaskDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (app.share.databinding.CommonTitleBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Pending if this object or the title include has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.clock.tasks.ClockShareViewModel changedTask = (app.clock.tasks.ClockShareViewModel) object;
                return onChangeTask(fieldId);
        }
        return false;
    }
    /**
     * Only an _all notification marks the screen dirty; property-specific ones return false and
     * are ignored.
     */
    public final boolean onChangeTask(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.mode is accepted, cast to ClockShareViewModel (or null); other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mode == variableId) {
            setTask((app.clock.tasks.ClockShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the property listener to the new task, marks 0x1 and schedules a rebind rather than
     * binding now.
     */
    @Override
    public void setTask(@Nullable app.clock.tasks.ClockShareViewModel Task) {
        updateRegistration(0, Task);
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.clock.tasks.ClockShareViewModel task = this.mTask;
        // Both bits share one check because every binding here depends only on the task.
        long taskChanged = dirtyFlags & 0x3L;
        DownloadCardClickListener shareListener = null;
        TaskDetailsClickListener detailsListener;

        // With a null task both listeners stay null and the buttons get null listeners.
        if (taskChanged != 0 && task != null) {
            shareListener = this.mShareListener;
            if (shareListener == null) {
                shareListener = new DownloadCardClickListener();
                this.mShareListener = shareListener;
            }
            shareListener.value = task;
            detailsListener = this.mDetailsListener;
            if (detailsListener == null) {
                detailsListener = new TaskDetailsClickListener();
                this.mDetailsListener = detailsListener;
            }
            detailsListener.value = task;
        } else {
            detailsListener = null;
        }
        // batch finished
        if (taskChanged != 0) {
            this.mboundView3.setViewModel(task);
            ViewUtils.setDebouncedClickListener(this.mboundView1, shareListener);
            ViewUtils.setDebouncedClickListener(this.mboundView2, detailsListener);
        }
        // Runs the include after its view model was set above, so the title updates in the same
        // pass.
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    public static class TaskDetailsClickListener implements android.view.View.OnClickListener{
        /**
         * Opens the details screen with the task's status and activity name, using the task's
         * Activity.
         */
        public app.clock.tasks.ClockShareViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            app.clock.tasks.ClockShareViewModel task = this.value;
            TaskDetailsActivity.Companion.start(task.activity, task.getStatus(), task.getActivityName());
        }
    }
    // downloads the daily clock card image and hands it to the share handler
    public static class DownloadCardClickListener implements android.view.View.OnClickListener{
        /**
         * Set in executeBindings before the button gets this listener; onClick reads it without a
         * null check.
         */
        public app.clock.tasks.ClockShareViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            app.clock.tasks.ClockShareViewModel task = this.value;
            // userId is sent as its string form, alongside activityId. SignUtils.joinParams turns
            // these two keys into the query.
            HashMap map = new HashMap<>();
            StringBuilder builder = new StringBuilder("");
            // The user comes from the global session; appending its id to an empty builder gives
            // its string form.
            User user = UserSession.instance.getUser();
            map.put("userId", builder.append(user.getUserId()).toString());
            map.put("activityId", task.getActivityId());
            // Path and query are joined with a literal '?', so joinParams must return the query
            // without a leading separator.
            ActivityNavigator.download(task, "/activityi/api/student/clock/dailyImg?" + SignUtils.joinParams(map), false,
                    "student_card.jpg", true, new ShareClockFileHandler(task));
        }
    }
}
