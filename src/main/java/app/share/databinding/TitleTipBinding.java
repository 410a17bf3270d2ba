/*
 * Binds a root LinearLayout holding an included common_title and layout_empty_tip, fed by three
 * separately set values: a ToolbarViewModel for the title, and a text and an icon for the tip.
 * Only the view model is observed for changes, as the single local field. The text and icon change
 * only through their setters, each of which sets its own dirty bit and requests a rebind.
 */
package app.share.databinding;

import com.talmedor.app.student.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarViewModel;
import com.talmedor.app.student.BR;

public class TitleTipBinding extends DrawableTextBinding { public static final ViewDataBinding.IncludedLayouts INCLUDES =  new ViewDataBinding.IncludedLayouts(3); public static final SparseIntArray VIEW_IDS =  null; static { INCLUDES.setIncludes(0, new String[] { "common_title", "layout_empty_tip" }, new int[] { 1, 2 }, new int[] { R.layout.common_title, R.layout.layout_empty_tip }); }
public final CommonTitleBinding titleBinding;
 public final LinearLayout rootLayout;
public final EmptyTipBinding tipBinding;
 /**
  * Bits: 0x1 is the view model, 0x2 the text, 0x4 the icon, and 0x8 invalidate all, which the
  * constructor sets through invalidateAll.
  */
 public long dirtyFlags = -1L; 
public TitleTipBinding(DataBindingComponent _bindingComponent,  View _root) { super(_bindingComponent, _root, 1 );  final Object[] bindings = ViewDataBinding.mapBindings(_bindingComponent, _root, 3, INCLUDES, VIEW_IDS);
this.titleBinding = (CommonTitleBinding) bindings[1]; setContainedBinding(this.titleBinding);
this.rootLayout = (LinearLayout) bindings[0];
this.rootLayout .setTag(null);
this.tipBinding = (EmptyTipBinding) bindings[2]; setContainedBinding(this.tipBinding);  setRootTag(_root); invalidateAll(); }

@Override public void invalidateAll() { synchronized(this) { dirtyFlags = 0x8L; }  titleBinding.invalidateAll();  tipBinding.invalidateAll();  requestRebind(); }

@Override public boolean hasPendingBindings() { synchronized(this) { if (dirtyFlags != 0) { return true; } }  if (titleBinding.hasPendingBindings()) { return true; } if (tipBinding.hasPendingBindings()) { return true; }return false; }

/**
 * BR.tip, BR.title and BR.drawable map to setText, setViewModel and setIcon and return true. Any
 * other id returns false.
 */
@Override public boolean setVariable(int variableId, Object variable)  { boolean variableSet = true;         if (BR.tip == variableId) {
        setText((String) variable);
    }
        else if (BR.title == variableId) {
            setViewModel((ToolbarViewModel) variable);
        }
        else if (BR.drawable == variableId) {
            variableSet= true;  setIcon((Drawable) variable);
    } else {
        variableSet = false;
    }
    return variableSet; }

@Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { switch (localFieldId) { case 0 :{ ToolbarViewModel viewModel = (ToolbarViewModel) object; return markDirty(fieldId);} }return false; }

public final boolean markDirty(int fieldId) { if (fieldId == BR._all) { synchronized(this) { dirtyFlags |= 0x1L; } return true; }    return false; }

 @Override public void setViewModel(ToolbarViewModel ViewModel) { updateRegistration(0, ViewModel);  this.mViewModel = ViewModel; synchronized(this) { dirtyFlags |= 0x1L; }  notifyPropertyChanged(BR.title); super.requestRebind(); }
 @Override public void setIcon(Drawable Icon) { this.mIcon = Icon; synchronized(this) { dirtyFlags |= 0x4L; }  notifyPropertyChanged(BR.drawable); super.requestRebind(); }
 @Override public void setText(String Text) { this.mText = Text; synchronized(this) { dirtyFlags |= 0x2L; }  notifyPropertyChanged(BR.tip); super.requestRebind(); }

@Override public void executeBindings() { long dirtyFlags = 0; synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; } String text = mText;
 ToolbarViewModel viewModel = mViewModel;
 Drawable icon = mIcon;
 // Each mask is one value's bit plus 0x8, so invalidateAll refreshes all three values. For
 // example, setIcon alone leaves 0x4, which passes only 0xc.
 if ((dirtyFlags & 0x9L) != 0) { titleBinding.setViewModel(viewModel); }
 // The tip is marked empty only on bit 0x8, that is at construction and after invalidateAll. No
 // setter clears it.
 if ((dirtyFlags & 0xcL) != 0) { tipBinding.setIcon(icon);
 }  if ((dirtyFlags & 0x8L) != 0) {  tipBinding.setEmpty(Boolean.valueOf(true)); }
 if ((dirtyFlags & 0xaL) != 0) { tipBinding.setText(text);
 } ViewDataBinding.executeBindingsOn(titleBinding); ViewDataBinding.executeBindingsOn(tipBinding);  }

/**
 * Forwards the lifecycle owner to both included bindings, so their observed data follow the same
 * owner.
 */
@Override public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
super.setLifecycleOwner(lifecycleOwner);
titleBinding.setLifecycleOwner(lifecycleOwner);
tipBinding.setLifecycleOwner(lifecycleOwner);
} }
