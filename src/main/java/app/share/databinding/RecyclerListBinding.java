/*
 * Binds a list screen made of a RecyclerView plus included common_title and layout_empty_tip
 * layouts, all fed from one ListActivity.ListViewModel. It observes two objects: the list model as
 * local field 0, and the title-bar model that the list model returns as local field 1. Their
 * change notifications become dirty bits, which executeBindings reads to decide which views to
 * refresh.
 */
package app.share.databinding;

import com.talmedor.app.student.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ToolbarViewModel;
import app.page.list.ItemAdapter;
import com.talmedor.comment.activity.ListActivity;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * With VIEW_IDS null, no view is found by id alone. Slot 0 is the root, slots 2 and 3 hold the two
 * included bindings, and the RecyclerView takes slot 1.
 */
public class RecyclerListBinding extends ListBinding { public static final ViewDataBinding.IncludedLayouts INCLUDES =  new ViewDataBinding.IncludedLayouts(4); public static final SparseIntArray VIEW_IDS =  null; static { INCLUDES.setIncludes(0, new String[] { "common_title", "layout_empty_tip" }, new int[] { 2, 3 }, new int[] { R.layout.common_title, R.layout.layout_empty_tip }); }
public final CommonTitleBinding titleBinding;
 public final LinearLayout rootLayout;
public final EmptyTipBinding emptyTipBinding;
 public final RecyclerView recyclerView;
 /**
  * Bits: 0x1 means the list model was replaced or fully changed, 0x2 means the title-bar model
  * fully changed, 0x4 means the list model's BR.empty property changed, and 0x8 means invalidate
  * all.
  */
 public long dirtyFlags = -1L; 
/**
 * The 2 passed to the super constructor is the number of observed local fields, matching the two
 * cases handled in onFieldChange.
 */
public RecyclerListBinding(DataBindingComponent _bindingComponent,  View _root) { super(_bindingComponent, _root, 2 );  final Object[] bindings = ViewDataBinding.mapBindings(_bindingComponent, _root, 4, INCLUDES, VIEW_IDS);
this.titleBinding = (CommonTitleBinding) bindings[2]; setContainedBinding(this.titleBinding);
this.rootLayout = (LinearLayout) bindings[0];
this.rootLayout .setTag(null);
this.emptyTipBinding = (EmptyTipBinding) bindings[3]; setContainedBinding(this.emptyTipBinding);
this.recyclerView = (RecyclerView) bindings[1];
this.recyclerView .setTag(null);  setRootTag(_root); invalidateAll(); }

@Override public void invalidateAll() { synchronized(this) { dirtyFlags = 0x8L; }  titleBinding.invalidateAll();  emptyTipBinding.invalidateAll();  requestRebind(); }

@Override public boolean hasPendingBindings() { synchronized(this) { if (dirtyFlags != 0) { return true; } }  if (titleBinding.hasPendingBindings()) { return true; } if (emptyTipBinding.hasPendingBindings()) { return true; }return false; }

@Override public boolean setVariable(int variableId, Object variable)  { boolean variableSet = true;     if (BR.model == variableId) {
        variableSet= true;  setViewModel((ListActivity.ListViewModel) variable);
    } else {
        variableSet = false;
    }
    return variableSet; }

@Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { switch (localFieldId) { case 0 :{ ListActivity.ListViewModel viewModel = (ListActivity.ListViewModel) object; return markDirty(fieldId);} case 1 :{ ToolbarViewModel comment = (ToolbarViewModel) object; return markComment(fieldId);} }return false; }

public final boolean markComment(int fieldId) { if (fieldId == BR._all) { synchronized(this) { dirtyFlags |= 0x2L; } return true; }    return false; }
/**
 * BR._all and BR.empty are the only properties of the list model that set a bit. Any other
 * property returns false.
 */
public final boolean markDirty(int fieldId) { if (fieldId == BR._all) { synchronized(this) { dirtyFlags |= 0x1L; } return true; }     else if (fieldId == BR.empty) { synchronized(this) { dirtyFlags |= 0x4L; } return true; }    return false; }

 @Override public void setViewModel(ListActivity.ListViewModel ViewModel) { updateRegistration(0, ViewModel);  this.mViewModel = ViewModel; synchronized(this) { dirtyFlags |= 0x1L; }  notifyPropertyChanged(BR.model); super.requestRebind(); }

@Override public void executeBindings() { long dirtyFlags = 0; synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; } ItemAdapter contentAdapter = null;
 ListActivity.ListViewModel viewModel = mViewModel;
 ToolbarViewModel comment = null;
 Drawable icon = null;
 boolean viewModelLoading = false;
 boolean loadingViewVISIBLEViewVISIBLEGONE = false;
 String placeholder = null;
 int viewModelLoadingViewGONEViewVISIBLE = 0;
 // Mask 0x9 rereads the icon, adapter and placeholder. Mask 0xb rereads the title-bar model and
 // moves registration 1 onto it, so a null model clears that registration. Mask 0xd rereads
 // getLoading(). For example, a BR.empty notification sets 0x4, which passes only 0xd, so only the
 // loading-dependent views update.
 if ((dirtyFlags & 0xfL) != 0) {
 if ((dirtyFlags & 0x9L) != 0) {
 if (viewModel != null) {
 icon = viewModel.getIcon();
 contentAdapter = viewModel.getContentAdapter();
 placeholder = viewModel.getPlaceholder();
 }
 } if ((dirtyFlags & 0xbL) != 0) {
 if (viewModel != null) {
 comment = viewModel.getTitleBar();
 }
 updateRegistration(1, comment);
 } if ((dirtyFlags & 0xdL) != 0) {
 if (viewModel != null) {
 viewModelLoading = viewModel.getLoading();
 }
 if ((dirtyFlags & 0xdL) != 0) {
 if (viewModelLoading) {
 dirtyFlags |= 0x20L;
 }
 else {
 dirtyFlags |= 0x10L;
 }
 }  loadingViewVISIBLEViewVISIBLEGONE = viewModelLoading;
// Loading and list visibility are opposites. Loading true gives setEmpty(true) on the tip and GONE
// for the list. False, including the case of a null model, gives setEmpty(false) and VISIBLE.
if(viewModelLoading) {
viewModelLoadingViewGONEViewVISIBLE = View.GONE;
}
else {
viewModelLoadingViewGONEViewVISIBLE = View.VISIBLE;
} } } if ((dirtyFlags & 0xbL) != 0) { titleBinding.setViewModel(comment); }
 if ((dirtyFlags & 0x9L) != 0) { emptyTipBinding.setIcon(icon); 
 emptyTipBinding.setText(placeholder);
 ViewUtils.bindAdapter(this.recyclerView, contentAdapter); }
 if ((dirtyFlags & 0xdL) != 0) { emptyTipBinding.setEmpty(loadingViewVISIBLEViewVISIBLEGONE);
 this.recyclerView.setVisibility(viewModelLoadingViewGONEViewVISIBLE); }
// Each included binding is flushed after its setters have run, so the title and tip show the
// values pushed in this same pass. The lifecycle owner is forwarded to both included bindings.
ViewDataBinding.executeBindingsOn(titleBinding); ViewDataBinding.executeBindingsOn(emptyTipBinding);  } @Override public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); titleBinding.setLifecycleOwner(lifecycleOwner); emptyTipBinding.setLifecycleOwner(lifecycleOwner); }
 }
