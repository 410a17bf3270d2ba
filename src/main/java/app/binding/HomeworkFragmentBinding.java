/*
 * Binds a homework QuestionViewModel to a ScrollView root that includes a child layout, whose
 * binding (childrenBinding) receives the model through setQuestion. Setting the model stores it,
 * observes it in slot 0 and marks dirty bit 0x1. invalidateAll marks bit 0x2 and cascades to the
 * child. executeBindings consumes both bits, hands the model to the child and then runs the
 * child's pending bindings, so the child updates in the same pass as its parent.
 */
package app.binding;

import com.talmedor.app.student.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.homework.QuestionViewModel;
import com.talmedor.app.student.BR;

public class HomeworkFragmentBinding extends HomeworkBaseBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // One include entry at root index 0 places the child layout into binding slot 1, which matches
    // the two slots mapBindings fills in the public constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(
        0
        , new String[] {"fragment_homework_children"}
        , new int[] {1}
        , new int[] {R.layout.fragment_homework_children});
    sViewsWithIds = null;
  }
  // views
  public final QuestionBaseBinding childrenBinding;
  public final ScrollView mboundView0;

  public HomeworkFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HomeworkFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.childrenBinding = (QuestionBaseBinding) bindings[1];
    setContainedBinding(this.childrenBinding);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already run by this point, so invalidateAll replaces the all-ones
    // start value with bit 0x2 alone and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    childrenBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      // A pending change in the included child also counts, so a caller checking this binding sees
      // the child's state too.
      if (childrenBinding.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // BR.single is the only accepted id; any other id returns false so the caller can tell the
      // variable was not set.
      if (BR.single == variableId) {
          setHomeworkViewModel((QuestionViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setHomeworkViewModel(QuestionViewModel HomeworkViewModel) {
    updateRegistration(0, HomeworkViewModel);
    this.mViewModel = HomeworkViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.single);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    childrenBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            return onChangeHomeworkViewModel(fieldId);
        }
    }
    return false;
  }
  public final boolean onChangeHomeworkViewModel(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Flags are read and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    QuestionViewModel homeworkViewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
            this.childrenBinding.setQuestion(homeworkViewModel);
    }
    ViewDataBinding.executeBindingsOn(childrenBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
