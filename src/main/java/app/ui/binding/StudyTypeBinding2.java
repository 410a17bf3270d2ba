/*
 * Keeps two radio buttons in sync with TabSwitchDialog's checked flag and hosts an included title
 * binding. On the read side, radioOne is checked when checked is false, and it uses the
 * text_important size while radioTwo uses text_title; the sizes swap when checked is true. On the
 * write side, radioChangeCallback derives the new flag from radioOne, fires the tab-change
 * callback only on a real change, stores the flag, and notifies the property so the radios rebind.
 * The included CommonTitleBinding shares invalidation, pending state, the lifecycle owner and the
 * model, and it is executed at the end of each pass.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.share.databinding.CommonTitleBinding;
import app.coupon.choose.TabSwitchDialog;

import com.talmedor.app.student.R;
import com.talmedor.app.student.BR;

/**
 * Binds the study type radio pair to TabSwitchDialog.checked in both directions. Dirty bits: 0x1
 * model replaced or property 0, 0x2 property 66, 0x4 full invalidation.
 */
@SuppressWarnings("RedundantCast")
public class StudyTypeBinding2 extends BaseFrameBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are five slots: 0 to 2 are bound views, 3 is the included common_title layout, and 4
    // is the flStudyType view passed to the base constructor.
    sIncludes =
        new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(
        0,
        new String[] {"common_title"},
        new int[] {3},
        new int[] {R.layout.common_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flStudyType, 4);
  }
  public final CommonTitleBinding titleBinding;
  public final LinearLayout studyTypeLayout;
  public final RadioButton radioOne;
  public final RadioButton radioTwo;
  // listeners
  public InverseBindingListener radioChangeCallback;

  public StudyTypeBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private StudyTypeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (FrameLayout) bindings[4]);
    this.radioChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // radioOne.isChecked()
            boolean radioOneIsChecked = StudyTypeBinding2.this.radioOne.isChecked();
            // viewModel
            TabSwitchDialog viewModel = StudyTypeBinding2.this.mViewModel;

            if (viewModel != null) {
                // radioOne checked means "not multiple"
                boolean viewModelIsMultipleJavaLangBooleanFalse = !(radioOneIsChecked);
                // The tab-change callback fires only when the value actually differs, so
                // re-checking the same radio reports nothing. It is invoked without a null check,
                // so the listener must be set before the user can switch.
                if (viewModel.getChecked() != viewModelIsMultipleJavaLangBooleanFalse) {
                    viewModel.getTabChangeListener().invoke(viewModelIsMultipleJavaLangBooleanFalse);
                }
                viewModel.setChecked(viewModelIsMultipleJavaLangBooleanFalse);
                // Notifying BR.faq sets bit 0x2 through onChangeViewModel, which schedules a
                // rebind of the radios and their text sizes.
                viewModel.notifyPropertyChanged(BR.faq);
            }
        }
    };
    titleBinding = (CommonTitleBinding) bindings[3];
    // Registers the included title binding as a child of this one.
    setContainedBinding(this.titleBinding);
    this.studyTypeLayout = (LinearLayout) bindings[0];
    this.studyTypeLayout.setTag(null);
    this.radioOne = (RadioButton) bindings[1];
    this.radioOne.setTag(null);
    this.radioTwo = (RadioButton) bindings[2];
    this.radioTwo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x4L;
    }
    // The included title is invalidated too, so a full rebind covers both bindings.
    titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title also counts as pending for this binding.
    if (titleBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.mode == variableId) {
      setViewModel((TabSwitchDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(TabSwitchDialog ViewModel) {
    // The model is registered in slot 0 so its notifications reach onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mode);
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
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.faq) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded so the included title observes the same lifecycle.
    titleBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel
    TabSwitchDialog viewModel = this.mViewModel;
    // text size of radioOne
    float radioOneTextSize = 0;
    // !(viewModel.multiple)
    boolean viewModelIsMultipleJavaLangBooleanFalse;
    // text size of radioTwo
    float radioTwoTextSize;

    // Any of the three bits recomputes the checked state and both text sizes. With no model,
    // checked counts as false.
    if ((dirtyFlags & 0x7L) != 0) {
        // viewModel.multiple
        boolean viewModelIsMultiple;
        if (viewModel != null) {
            viewModelIsMultiple = viewModel.getChecked();
        }
        else {
            viewModelIsMultiple = false;
        }
        if(viewModelIsMultiple) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }

        viewModelIsMultipleJavaLangBooleanFalse = !(viewModelIsMultiple);
        // radioTwo.getResources()
        Resources radioTwoGetResources = radioTwo.getResources();
        // Resource dimensions come back in pixels, hence COMPLEX_UNIT_PX below. Example:
        // checked=true gives radioTwo text_important and radioOne text_title.
        radioTwoTextSize = (viewModelIsMultiple) ? (radioTwoGetResources.getDimension(R.dimen.text_important)) : (radioTwoGetResources.getDimension(R.dimen.text_title));
        radioOneTextSize = (viewModelIsMultiple) ? (radioOne.getResources().getDimension(R.dimen.text_title)) : (radioOne.getResources().getDimension(R.dimen.text_important));
    }
    else {
        viewModelIsMultipleJavaLangBooleanFalse = false;
        radioTwoTextSize = 0;
    }
    // The title receives the model on a swap (0x1) or full invalidation (0x4), but not on a 0x2
    // property change.
    if ((dirtyFlags & 0x5L) != 0) {
            titleBinding.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
            // The setChecked adapter only calls setChecked when the state differs, which avoids
            // re-entering radioChangeCallback with an unchanged value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioOne, viewModelIsMultipleJavaLangBooleanFalse);
            this.radioOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioOneTextSize);
            this.radioTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioTwoTextSize);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The inverse listener is attached only on full invalidation.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOne, null, radioChangeCallback);
    }
    // The included binding runs last, after it has received the model.
    executeBindingsOn(titleBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
