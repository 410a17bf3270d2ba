/*
 * Binds a root LinearLayout that holds an included common_title layout and a FrameLayout,
 * forwarding one ToolbarViewModel to the included title binding. Setting the model, or an
 * all-properties notification from it, sets a dirty bit and requests a rebind. executeBindings
 * later clears the bits, pushes the model down and flushes the included binding.
 */
package app.share.databinding;

import com.talmedor.app.student.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;
import com.talmedor.app.student.BR;

/**
 * mapBindings fills three slots. Slot 0 is the root, whose include of common_title puts its
 * binding in slot 1, and VIEW_IDS places the view with id fl in slot 2.
 */
public class FrameContentBinding extends FrameBinding { public static final ViewDataBinding.IncludedLayouts INCLUDES =  new ViewDataBinding.IncludedLayouts(3); public static final SparseIntArray VIEW_IDS; static { INCLUDES.setIncludes(0, new String[] { "common_title" }, new int[] { 1 }, new int[] { R.layout.common_title }); VIEW_IDS = new SparseIntArray(); VIEW_IDS.put(R.id.fl, 2); } 
public final CommonTitleBinding titleBinding;
 public final LinearLayout rootLayout;
 /**
  * Bit 0x1 means the view model changed and 0x2 means everything must be rebound. The
  * constructor's invalidateAll replaces the initial all-ones value with 0x2.
  */
 public long dirtyFlags = -1L; 
public FrameContentBinding(DataBindingComponent _bindingComponent,  View _root) { this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, INCLUDES, VIEW_IDS)); }

private FrameContentBinding(DataBindingComponent _bindingComponent,  View _root, Object[] bindings) { super(_bindingComponent, _root, 1, (FrameLayout) bindings[2] );
this.titleBinding = (CommonTitleBinding) bindings[1]; setContainedBinding(this.titleBinding);
this.rootLayout = (LinearLayout) bindings[0];
this.rootLayout .setTag(null);  setRootTag(_root); invalidateAll(); }

@Override public void invalidateAll() { synchronized(this) { dirtyFlags = 0x2L; }  titleBinding.invalidateAll();  requestRebind(); }

@Override public boolean hasPendingBindings() { synchronized(this) { if (dirtyFlags != 0) { return true; } }  if (titleBinding.hasPendingBindings()) { return true; }return false; }

@Override public boolean setVariable(int variableId, Object variable)  { boolean variableSet = true;     if (BR.title == variableId) {
        variableSet= true;  setViewModel((ToolbarViewModel) variable);
    } else {
        variableSet = false;
    }
    return variableSet; }

/**
 * Only local field 0 is observed, which is the model registered in setViewModel. markDirty reacts
 * solely to BR._all, so a notification for a single property returns false and leaves the title
 * untouched.
 */
@Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { switch (localFieldId) { case 0 :{ ToolbarViewModel viewModel = (ToolbarViewModel) object; return markDirty(fieldId);} }return false; }

public final boolean markDirty(int fieldId) { if (fieldId == BR._all) { synchronized(this) { dirtyFlags |= 0x1L; } return true; }    return false; }

 @Override public void setViewModel(ToolbarViewModel ViewModel) { updateRegistration(0, ViewModel);  this.mViewModel = ViewModel; synchronized(this) { dirtyFlags |= 0x1L; }  notifyPropertyChanged(BR.title); super.requestRebind(); }

/**
 * The flags are copied and zeroed under the lock, so a change arriving mid-pass sets fresh bits
 * for the next pass. Mask 0x3 pushes the model when either bit is set, for example 0x2 right after
 * construction.
 */
@Override public void executeBindings() { long dirtyFlags = 0; synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; } ToolbarViewModel viewModel = mViewModel;if ((dirtyFlags & 0x3L) != 0) { titleBinding.setViewModel(viewModel); }
ViewDataBinding.executeBindingsOn(titleBinding);  } @Override public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); titleBinding.setLifecycleOwner(lifecycleOwner); }
 }
