/*
 * Abstract data-binding base holding a ClockShareViewModel in mTask; TaskDetailBinding implements
 * setTask to observe it and rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class TaskBinding extends androidx.databinding.ViewDataBinding {
    public app.clock.tasks.ClockShareViewModel mTask;
    public TaskBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTask(@Nullable app.clock.tasks.ClockShareViewModel tasks);
}
