/*
 * Shows one ClockFinishItem as a clickable card. The item's name, clock-in text, comment-count
 * text and date range fill four text views, and tapping the container opens a details screen for
 * the item's result id. A model swap or an _all notification sets bit 0x1, and full invalidation
 * sets 0x2. executeBindings tests only the combined mask 0x3, so every view is rebound together
 * rather than property by property.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.coupon.vm.ClockFinishItem;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.clock.ActivityDetailsActivity;
import com.talmedor.comment.view.RectContainer;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

@SuppressWarnings("RedundantCast")
public class ClockDetailsBinding2 extends BaseWidgetBinding {
  public final RectContainer rectContainer;
  public final LinearLayout container;
  public final TextView placeView;
  public final TextView timeView;
  public final TextView titleView;
  public final TextView remarkView;
  // listeners
  public OpenDetailsClickListener clickListener;

  public ClockDetailsBinding2(DataBindingComponent bindingComponent, View root) {
    // Six slots are mapped, and the private constructor reads indices 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private ClockDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
    );
    this.rectContainer = (RectContainer) bindings[0];
    this.rectContainer.setTag(null);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    // Indices follow the layout (title 2, time 3, place 4, remark 5), so the fields are not
    // assigned in slot order.
    this.placeView = (TextView) bindings[4];
    this.placeView.setTag(null);
    this.timeView = (TextView) bindings[3];
    this.timeView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.remarkView = (TextView) bindings[5];
    this.remarkView.setTag(null);
    setRootTag(root);
    // This runs last so that the first binding pass sees all view fields assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 marks full invalidation and falls inside the only mask tested, 0x3, so every
            // view is rebound.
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.itemClockFinish == variableId) {
      setItem((ClockFinishItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ClockFinishItem Item) {
    // The model is registered in slot 0 so its notifications reach onFieldChange.
    updateRegistration(0, Item);
    this.mViewModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemClockFinish);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem(fieldId);
    }
    return false;
  }

  public final boolean onChangeItem(int fieldId) {
    // Only _all is tracked. A notification for any single property returns false and triggers no
    // rebind, so the model must notify _all for its text to refresh.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel
    ClockFinishItem viewModel = this.mViewModel;
    // This stays null when there is no model, which clears the container's click listener below.
    OpenDetailsClickListener clickListenerValue = null;
    // viewModel.name
    String viewModelName;
    // viewModel.dateRange
    String viewModelDateRange;
    // viewModel.commentCountText
    String viewModelCommentCountText;
    // viewModel.clockInText
    String viewModelClockInText;

    // With no model, all four texts become null and no listener is set, which blanks the card.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
        viewModelClockInText = viewModel.getClockInText();
        viewModelName = viewModel.getName();
        viewModelDateRange = viewModel.getDateRange();
        viewModelCommentCountText = viewModel.getCommentCountText();
        // The listener is created once and reused; only its item is repointed.
        clickListenerValue = this.clickListener;
        if (clickListenerValue == null) {
            clickListenerValue = new OpenDetailsClickListener();
            this.clickListener = clickListenerValue;
        }
        clickListenerValue.item = viewModel;
    }
    else {
        viewModelClockInText = null;
        viewModelName = null;
        viewModelDateRange = null;
        viewModelCommentCountText = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewUtils.setDebouncedClickListener(this.container, clickListenerValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelName);
        // placeView receives the comment-count text and remarkView the date range, not the
        // pairings their names suggest.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelClockInText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeView, viewModelCommentCountText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, viewModelDateRange);
    }
  }
  // Listener Stub Implementations
  public static class OpenDetailsClickListener implements View.OnClickListener {
    public ClockFinishItem item;

    @Override
    public void onClick(View arg0) {
      ClockFinishItem itemValue = this.item;
      ActivityDetailsActivity.Companion companion = ActivityDetailsActivity.Companion;
      BaseActivity activity = itemValue.activity;
      companion.start(activity, itemValue.getResultId(), 3);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
