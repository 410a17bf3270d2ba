/*
 * Binds an OptionDialogModel to a dialog layout with a title, a list of items, a select-all
 * checkbox and two buttons. setItem and the model's property notifications, routed through
 * onChangeItem, OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes a snapshot of those bits, clears them, and updates only the views
 * whose bits are set. The checkbox binds in both directions: checkedListener writes its state back
 * into the model's select-all value. Button clicks go through two reused listener objects that
 * point at the current model. Each one either invokes the model's callback with its dialog or
 * dismisses the dialog.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.ui.dialog.OptionDialogModel;
import app.coupon.vm.SelectableItem;

import com.talmedor.comment.view.RectContainer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

@SuppressWarnings("RedundantCast")
public class ActionItemBinding extends BaseSimpleBinding {
  public final RectContainer rectContainer;
  public final TextView titleView;
  public final LinearLayout contentLayout;
  public final CheckBox checkBox;
  public final Button buttonLeft;
  public final Button buttonRight;
  // listeners
  public ConfirmClickListener confirmListener;
  public DismissClickListener cancelListener;
  public InverseBindingListener checkedListener;

  public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots are mapped, and the private constructor reads indices 0 through 5, so this count
    // must grow with any newly bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
    );
    // This is the inverse half of the checkbox binding. It reads the current checked state and
    // stores it as the model's select-all value, and it does nothing while no model is set.
    this.checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // checkBox.isChecked()
            boolean uiItemIsChecked = ActionItemBinding.this.checkBox.isChecked();
            // viewModel
            OptionDialogModel viewModel = ActionItemBinding.this.mViewModel;

            if (viewModel != null) {
                viewModel.setSelectAll(uiItemIsChecked);
            }
        }
    };
    this.rectContainer = (RectContainer) bindings[0];
    this.rectContainer.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.checkBox = (CheckBox) bindings[3];
    this.checkBox.setTag(null);
    this.buttonLeft = (Button) bindings[4];
    this.buttonLeft.setTag(null);
    this.buttonRight = (Button) bindings[5];
    this.buttonRight.setTag(null);
    // invalidateAll runs last, so the first executeBindings sees every field assigned, including
    // checkedListener.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigning exactly 0x40, rather than OR-ing it in, marks a full rebind. 0x40 is part
            // of every mask tested in executeBindings, so every view refreshes, and the checkbox
            // listener, which is guarded by 0x40 alone, gets installed.
            mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock the setters use, so a concurrent OR is seen rather
    // than raced.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.dialog is accepted. Any other id returns false, which tells the caller the variable
    // does not belong to this layout.
    if (BR.dialog == variableId) {
      setItem((OptionDialogModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(OptionDialogModel Item) {
    // The model is registered in slot 0, so its property notifications arrive in onFieldChange
    // with localFieldId 0. Bit 0x1 is part of every view mask, so a model swap refreshes every
    // model-derived view.
    updateRegistration(0, Item);
    this.mViewModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dialog);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered; any other slot falls through to false.
    switch (localFieldId) {
      case 0 :
        return onChangeItem(fieldId);
    }
    return false;
  }

  public final boolean onChangeItem(int fieldId) {
    // Each property id maps to one dirty bit: _all to 0x1, message to 0x2, showItems to 0x4, check
    // to 0x8, positive to 0x10 and negative to 0x20. Returning true asks for a rebind; an unknown
    // id returns false and causes none.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.message) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.showItems) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.check) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.positive) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.negative) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a change arriving mid-binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel
    OptionDialogModel viewModel = this.mViewModel;
    // viewModel.selectAll
    boolean uiItemSelectAll = false;
    // viewModel.keyword
    String uiItemKeyword;
    // viewModel.cancelText
    String uiItemCancelText;
    // viewModel.confirmText
    String uiItemConfirmText;
    ConfirmClickListener confirmListenerValue;
    DismissClickListener cancelListenerValue;
    // viewModel.visibleItems
    ArrayList uiItemVisibleItems;
    // checkBox is shown only when there are more than 3 items
    int uiItemAllItemsSize3GtInt3__ViewVISIBLE_ViewGONE;

    // 0x7f covers bits 0x1 through 0x40. When none of them is set, every local below falls back to
    // null, false or 0.
    if ((dirtyFlags & 0x7fL) != 0) {
        // Example: a message change sets 0x2, which lies inside 0x43, so the keyword is re-read
        // and the title is rebound while the buttons stay untouched.
        uiItemKeyword = (dirtyFlags & 0x43L) != 0 && viewModel != null ? viewModel.getKeyword() : null;
        uiItemCancelText = (dirtyFlags & 0x61L) != 0 && viewModel != null ? viewModel.getCancelText() : null;
        uiItemConfirmText = (dirtyFlags & 0x51L) != 0 && viewModel != null ? viewModel.getConfirmText() : null;
        // The listeners and the checkbox visibility depend only on the model identity (0x1) or on
        // full invalidation (0x40).
        if ((dirtyFlags & 0x41L) != 0) {
            // viewModel.allItems
            ArrayList<SelectableItem<String>> uiItemAllItems;
            if (viewModel != null) {
                // Listener objects are created once and then reused, and only their item reference
                // is updated, so swapping the model allocates nothing new.
                confirmListenerValue = this.confirmListener;
                if (confirmListenerValue == null) {
                    confirmListenerValue = new ConfirmClickListener();
                    this.confirmListener = confirmListenerValue;
                }
                confirmListenerValue.item = viewModel;
                uiItemAllItems = viewModel.getAllItems();
                cancelListenerValue = this.cancelListener;
                if (cancelListenerValue == null) {
                    cancelListenerValue = new DismissClickListener();
                    this.cancelListener = cancelListenerValue;
                }
                cancelListenerValue.item = viewModel;
            }
            else {
                cancelListenerValue = null;
                confirmListenerValue = null;
                uiItemAllItems = null;
            }
            // A null list counts as size 0. For example, 4 items give VISIBLE, while 3 or a null
            // list give GONE.
            boolean uiItemAllItemsSize3GtInt3 = ((uiItemAllItems == null) ? 0 : uiItemAllItems.size()) > 3;
            if(uiItemAllItemsSize3GtInt3) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            uiItemAllItemsSize3GtInt3__ViewVISIBLE_ViewGONE = uiItemAllItemsSize3GtInt3 ? View.VISIBLE : View.GONE;
        }
        else {
            cancelListenerValue = null;
            // This 0 is never applied, because the visibility setter runs only under 0x41, the
            // same mask that skipped this branch.
            uiItemAllItemsSize3GtInt3__ViewVISIBLE_ViewGONE = 0;
            confirmListenerValue = null;
        }
        // Select-all is read on a check change (0x8) or an identity change; otherwise it stays
        // false, and the checkbox update is skipped.
        if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
            uiItemSelectAll = viewModel.getSelectAll();
        }
        if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
            uiItemVisibleItems = viewModel.getVisibleItems();
        }
        else {
            uiItemVisibleItems = null;
        }
    }
    else {
        uiItemVisibleItems = null;
        uiItemKeyword = null;
        uiItemCancelText = null;
        cancelListenerValue = null;
        uiItemSelectAll = false;
        uiItemConfirmText = null;
        confirmListenerValue = null;
        uiItemAllItemsSize3GtInt3__ViewVISIBLE_ViewGONE = 0;
    }
    if ((dirtyFlags & 0x43L) != 0) {
        ViewUtils.setHtmlText(this.titleView, uiItemKeyword);
    }
    if ((dirtyFlags & 0x45L) != 0) {
        app.dialog.ViewUtils.inflateItems(this.contentLayout, uiItemVisibleItems);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state differs,
        // which keeps checkedListener from echoing the value back in a loop.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, uiItemSelectAll);
    }
    if ((dirtyFlags & 0x41L) != 0) {
        this.checkBox.setVisibility(uiItemAllItemsSize3GtInt3__ViewVISIBLE_ViewGONE);
        // The left button confirms and the right button cancels. With no model, both buttons
        // receive a null listener.
        ViewUtils.setDebouncedClickListener(this.buttonLeft, confirmListenerValue);
        ViewUtils.setDebouncedClickListener(this.buttonRight, cancelListenerValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // The inverse listener is attached only when 0x40 is set, and only invalidateAll sets that
        // bit.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
    }
    if ((dirtyFlags & 0x51L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonLeft, uiItemConfirmText);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonRight, uiItemCancelText);
    }
  }
  // Listener Stub Implementations
  public static class DismissClickListener implements View.OnClickListener {
    public OptionDialogModel item;

    @Override
    public void onClick(View arg0) {
      OptionDialogModel itemValue = this.item;
      Function1 cancelListener = itemValue.getCancelListener();
      if (cancelListener == null) {
        itemValue.getDialog().dismiss();
        return;
      }
      cancelListener.invoke(itemValue.getDialog());
    }
  }
  /**
   * This listener mirrors DismissClickListener, using the model's confirm callback in place of the
   * cancel one.
   */
  public static class ConfirmClickListener implements View.OnClickListener {
    public OptionDialogModel item;

    @Override
    public void onClick(View arg0) {
      OptionDialogModel itemValue = this.item;
      Function1 confirmListener = itemValue.getConfirmListener();
      if (confirmListener == null) {
        itemValue.getDialog().dismiss();
        return;
      }
      confirmListener.invoke(itemValue.getDialog());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
