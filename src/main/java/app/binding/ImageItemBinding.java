/*
 * Binds an ImageItem to a RelativeLayout holding one ImageView, whose only binding is a debounced
 * click listener. setImageItemViewModel stores the item, observes it in slot 0 and marks bit 0x1,
 * while invalidateAll marks bit 0x2. On the next executeBindings either bit causes the ImageView's
 * listener to be set again through ViewUtils, and a click passes the bound item to the item's
 * details callback.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.homework.item.ImageItem;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ImageItemBinding extends ImageItemBaseBinding  {

  // views
  public final RelativeLayout mboundView0;
  public final ImageView optionImage;
  // listeners
  public ImageItemClickListener mClickListener;

  public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
    // Two views are mapped, the root in slot 0 and optionImage in slot 1, with no includes and no
    // id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.optionImage = (ImageView) bindings[1];
    this.optionImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
          return false;
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // BR.item is the only variable id this binding accepts; any other id returns false.
      if (BR.item == variableId) {
          setImageItemViewModel((ImageItem) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  public void setImageItemViewModel(ImageItem ImageItemViewModel) {
    updateRegistration(0, ImageItemViewModel);
    this.mViewModel = ImageItemViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            return onChangeImageItemViewModel(fieldId);
        }
    }
    return false;
  }
  public final boolean onChangeImageItemViewModel(int fieldId) {
    // Only a whole-object change (BR._all) marks the item dirty; notifications for single
    // properties return false and leave the flags unchanged.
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ImageItem imageItemViewModel = mViewModel;
    ImageItemClickListener clickListener = null;
    // Bits 0x1 and 0x2 are the only ones this binding uses, so itemFlags is nonzero after either a
    // new item or invalidateAll.
    long itemFlags = dirtyFlags & 0x3L;

    // The listener is created once and reused. With a null item none is created, and null is
    // passed to ViewUtils.setDebouncedClickListener.
    if (itemFlags != 0 && imageItemViewModel != null) {
        clickListener = mClickListener;
        if (clickListener == null) {
            clickListener = new ImageItemClickListener();
            mClickListener = clickListener;
        }
        // Updating value on the shared listener makes a later click act on the current item, not
        // on the one bound when the listener was created.
        clickListener.value = imageItemViewModel;
    }
    if (itemFlags != 0) {
        ViewUtils.setDebouncedClickListener(this.optionImage, clickListener);
    }
  }
  // Listener Stub Implementations
  public static class ImageItemClickListener implements View.OnClickListener{
      public ImageItem value;
      @Override
      public void onClick(View arg0) {
          ImageItem item = value;
          // details receives the clicked item itself as its argument.
          item.getDetails().invoke(item);
      }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
