/*
 * Binds a root LinearLayout holding an included common_title, a ProgressBar and an
 * AdvancedWebView, and passes the last two up to ProgressWebBinding. Only the ToolbarViewModel is
 * bound. Setting it, or its all-properties notification, marks bit 0x1 and requests a rebind,
 * after which executeBindings hands it to the title binding. The progress bar and web view receive
 * no bound values here.
 */
package app.share.databinding;

import com.talmedor.app.student.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;
import com.talmedor.comment.view.AdvancedWebView;
import com.talmedor.app.student.BR;

/**
 * There are four slots: slot 0 is the root, slot 1 is the common_title binding from the include,
 * and VIEW_IDS places the views with ids pb and wv in slots 2 and 3.
 */
public class WebPageBinding extends ProgressWebBinding { public static final ViewDataBinding.IncludedLayouts INCLUDES =  new ViewDataBinding.IncludedLayouts(4); public static final SparseIntArray VIEW_IDS; static { INCLUDES.setIncludes(0, new String[] { "common_title" }, new int[] { 1 }, new int[] { R.layout.common_title }); VIEW_IDS = new SparseIntArray(); VIEW_IDS.put(R.id.pb, 2); VIEW_IDS.put(R.id.wv, 3); } 
public final CommonTitleBinding titleBinding;
 public final LinearLayout rootLayout;
 public long dirtyFlags = -1L; 
/**
 * mapBindings runs in the public constructor and its array is handed to a private one. The super
 * call needs the progress bar and web view from that array, and it must be the first statement of
 * a constructor.
 */
public WebPageBinding(DataBindingComponent _bindingComponent,  View _root) { this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, INCLUDES, VIEW_IDS)); }

private WebPageBinding(DataBindingComponent _bindingComponent,  View _root, Object[] bindings) { super(_bindingComponent, _root, 1, (ProgressBar) bindings[2], (AdvancedWebView) bindings[3] );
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
 * A notification for a single property of the model returns false and marks nothing; only BR._all
 * counts.
 */
@Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { switch (localFieldId) { case 0 :{ ToolbarViewModel viewModel = (ToolbarViewModel) object; return markDirty(fieldId);} }return false; }

public final boolean markDirty(int fieldId) { if (fieldId == BR._all) { synchronized(this) { dirtyFlags |= 0x1L; } return true; }    return false; }

 @Override public void setViewModel(ToolbarViewModel ViewModel) { updateRegistration(0, ViewModel);  this.mViewModel = ViewModel; synchronized(this) { dirtyFlags |= 0x1L; }  notifyPropertyChanged(BR.title); super.requestRebind(); }

/**
 * Bit 0x2 comes from invalidateAll and bit 0x1 from the model, so mask 0x3 sends the model to the
 * title on either. executeBindingsOn then flushes the title binding on every pass.
 */
@Override public void executeBindings() { long dirtyFlags = 0; synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; } ToolbarViewModel viewModel = mViewModel;if ((dirtyFlags & 0x3L) != 0) { titleBinding.setViewModel(viewModel); }
ViewDataBinding.executeBindingsOn(titleBinding);  } @Override public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); titleBinding.setLifecycleOwner(lifecycleOwner); }
 }
