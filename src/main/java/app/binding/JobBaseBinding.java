/*
 * Abstract binding base that holds a homework result view model in the public job field and makes
 * each subclass supply setJob to bind it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkResultViewModel;

public abstract class JobBaseBinding extends ViewDataBinding  {

    public HomeworkResultViewModel job;

    public JobBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setJob(HomeworkResultViewModel job);

}
