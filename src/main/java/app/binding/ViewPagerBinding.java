/*
 * Binds a screen made of an included title bar and a ViewPager to a ToolbarViewModel. The public
 * constructor maps the layout's views first and hands the array to a private constructor, so the
 * ViewPager can be passed to the base constructor. setData registers the model and sets dirty bit
 * 1, and executeBindings then passes the model to the title binding. The included binding follows
 * this binding's invalidation, lifecycle owner and pending state, and its own bindings run at the
 * end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.talmedor.app.student.R;
import app.dialog.ToolbarViewModel;
import app.share.databinding.CommonTitleBinding;
import com.talmedor.app.student.BR;

public class ViewPagerBinding extends BasePagerBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags;

  public final CommonTitleBinding titleBinding;

  public final LinearLayout rootLayout;

  static {
    // Three slots: the root layout at 0, the common_title include at 1, and the view with id vp at
    // 2, which is found through sViewsWithIds by its id.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);

    includedLayouts.setIncludes(0, new String[]{"common_title"}, new int[]{1}, new int[]{R.layout.common_title});

    sIncludes = includedLayouts;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.vp, 2);
  }

  public ViewPagerBinding(DataBindingComponent bindingComponent, View view) {
    // Mapping happens in the argument list because the target constructor's super call must come
    // first and already needs bindings[2].
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ViewPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 1, (ViewPager) bindings[2]);
    // -1 is replaced by bit 2 in invalidateAll below; setData sets bit 1.
    this.dirtyFlags = -1;

    this.titleBinding = (CommonTitleBinding) bindings[1];
    setContainedBinding(this.titleBinding);
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    this.rootLayout = linearLayout;
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending if this binding has dirty bits or if the title binding has work of its own.
    return this.titleBinding.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;
    }
    // The title binding is invalidated too, so a full refresh reaches the included layout.
    this.titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeData(fieldId);
  }

  /**
   * Only field id 0 marks the model dirty; other property ids return false and schedule nothing.
   */
  public final boolean onChangeData(int bi) {
    if (bi == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.titleBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only variable id 237 and casts the value to ToolbarViewModel.
    if (237 != variableId) {
      return false;
    } else {
      setData((ToolbarViewModel) variable);
      return true;
    }
  }

  @Override
  public void setData(ToolbarViewModel data) {
    updateRegistration(0, data);
    this.data = data;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ToolbarViewModel viewModel = this.data;
    // Mask 3 covers both setData (bit 1) and invalidation (bit 2), and either one re-sends the
    // model to the title.
    if ((3 & dirtyFlags) != 0) {
      this.titleBinding.setViewModel(viewModel);
    }
    // This runs on every pass, so title-only changes are applied even when no bit here is set.
    executeBindingsOn(this.titleBinding);
  }
}
