/*
 * Abstract binding base for job statistics rows. It keeps a homework result view model in job,
 * stores the count, score and time text views that its subclass passes to the constructor, and
 * leaves setJob to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkResultViewModel;

public abstract class JobStatsBaseBinding extends ViewDataBinding  {

    public HomeworkResultViewModel job;

    public final TextView countText;
    public final TextView scoreText;
    public final TextView timeText;

    public JobStatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, TextView scoreText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.scoreText = scoreText;
        this.timeText = timeText;
    }

    public abstract void setJob(HomeworkResultViewModel job);

}
