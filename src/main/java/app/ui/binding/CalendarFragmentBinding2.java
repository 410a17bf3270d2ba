/*
 * Binds a layout to a ClassScheduleViewModel with Android data binding. The constructor maps the
 * layout's views into twelve slots, including an included common_title layout whose binding is
 * nested here. The view model is observed as local field 0, so its property changes reach
 * onFieldChange and set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, reads only the properties whose bits are set, and pushes them into the year text, the day
 * list items and the visibility of two views. The nested title binding then gets the same view
 * model and runs last.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talmedor.app.student.R;

import java.util.ArrayList;

import app.share.databinding.CommonTitleBinding;
import app.course.detail.ClassScheduleViewModel;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class CalendarFragmentBinding2 extends CalendarFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes common_title, and its binding is placed in slot 4.
    sIncludes.setIncludes(0, new String[] {"common_title"}, new int[] {4}, new int[] {R.layout.common_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivPre, 5);
    sViewsWithIds.put(R.id.ivNext, 6);
    sViewsWithIds.put(R.id.calendarLayout, 7);
    sViewsWithIds.put(R.id.calendarView, 8);
    sViewsWithIds.put(R.id.detail_NSV, 9);
    sViewsWithIds.put(R.id.views, 10);
    sViewsWithIds.put(R.id.tvEmptyText, 11);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bit 0x1 marks the view model object, 0x2 the date text, 0x4 the timetables, 0x8 the empty flag
   * and 0x10 a full refresh. Every read and write of these bits holds the lock on this.
   */
  public long mDirtyFlags;

  @NonNull
  public final CommonTitleBinding titleBinding;

  public CalendarFragmentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns the twelve-slot array that the private
    // constructor casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CalendarFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (CalendarLayout) bindings[7], (CalendarView) bindings[8], (NestedScrollView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1], (TextView) bindings[11], (View) bindings[10]);
    this.mDirtyFlags = -1L;
    this.weekLayout.setTag(null);
    this.dayList.setTag(null);
    this.titleBinding = (CommonTitleBinding) bindings[4];
    this.setContainedBinding(titleBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.yearText.setTag(null);
    this.setRootTag(root);
    // Leaves only bit 0x10 set, which every mask in executeBindings contains, so the first pass
    // fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 16L;
    }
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
    if (titleBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 46: binding variable id of the view model
    if (BR.course == variableId) {
        setViewModel((ClassScheduleViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ClassScheduleViewModel ViewModel) {
    // Moves the property listener from the old view model to this one under local id 0; passing
    // null just drops the old listener.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 alone is enough here: every read in executeBindings checks it, so all values
        // come from the new object.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.course);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only the view model is observed, so other ids return false; a true result makes the
            // base class schedule a rebind.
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
    // dateText
    else if (fieldId == BR.currentTime) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    // timetables
    else if (fieldId == BR.classItemInfoList) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    // empty
    else if (fieldId == BR.empty) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelEmptyViewVISIBLEViewGONE = 0;
    String viewModelDateText = null;
    ArrayList viewModelTimetables = null;
    boolean viewModelEmpty = false;
    int viewModelEmptyViewGONEViewVISIBLE = 0;
    ClassScheduleViewModel viewModel = this.viewModel;

    // Each inner mask is 0x10 | 0x1 plus the one property bit it reads. Example: if only BR.empty
    // fired, the flags are 0x8, so only the 0x19 blocks run and the date text, items and title
    // stay as they are.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
                    // With a null view model, empty stays false, so weekLayout ends up GONE and
                    // dayList VISIBLE, while the date text and items become null.
                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.getEmpty();
                    }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.empty ? View.VISIBLE : View.GONE
                viewModelEmptyViewVISIBLEViewGONE = ((viewModelEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.empty ? View.GONE : View.VISIBLE
                viewModelEmptyViewGONEViewVISIBLE = ((viewModelEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x13L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dateText
                        viewModelDateText = viewModel.getDateText();
                    }
        }
        if ((dirtyFlags & 0x15L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.timetables
                        viewModelTimetables = viewModel.getTimetables();
                    }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        this.weekLayout.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
        this.dayList.setVisibility(viewModelEmptyViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        // Items are passed on whenever the view model or timetables change, and null is passed
        // when there is no view model.
        ViewUtils.setItems(this.dayList, viewModelTimetables);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        // The title gets the view model only when the object itself was replaced or everything was
        // invalidated.
        this.titleBinding.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x13L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, viewModelDateText);
    }
    executeBindingsOn(titleBinding);
  }
}
