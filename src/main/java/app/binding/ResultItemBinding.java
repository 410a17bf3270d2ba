/*
 * Binds one ranking result row to a RankingItem: rank text or rank icon, name and time. setData
 * registers the item and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings snapshots
 * and clears the bits and, if either is set, reapplies every view from the item. Only a whole-item
 * notification (field 0) from the item triggers a refresh; other property ids are ignored.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.homework.item.RankingItem;
import com.talmedor.app.student.BR;

public class ResultItemBinding extends BaseResultBinding {

  /**
   * Bits: 1 means the data was replaced or all its properties changed, and 2 means a full
   * invalidation. Both lead to the same full refresh.
   */
  public long dirtyFlags;

  public final LinearLayout rootLayout;

  public final TextView rankTextView;

  public final ImageView rankIconView;

  public final TextView nameTextView;

  public final TextView timeTextView;

  public ResultItemBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 1);
    // -1 is replaced by bit 2 when invalidateAll runs at the end of the constructor.
    this.dirtyFlags = -1;

    // Five slots hold the root layout, rank text, rank icon, name and time, and each tag is
    // cleared once mapped.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    TextView rank = (TextView) bindings[1];
    this.rankTextView = rank;
    this.rankTextView.setTag(null);
    ImageView imageView = (ImageView) bindings[2];
    this.rankIconView = imageView;
    this.rankIconView.setTag(null);
    TextView uname = (TextView) bindings[3];
    this.nameTextView = uname;
    this.nameTextView.setTag(null);
    TextView time = (TextView) bindings[4];
    this.timeTextView = time;
    this.timeTextView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeData(fieldId);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only variable id 89 and casts the value to RankingItem.
    if (89 != variableId) {
      return false;
    } else {
      setData((RankingItem) variable);
      return true;
    }
  }

  public void setData(RankingItem data) {
    updateRegistration(0, data);
    this.data = data;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing under the lock means a change that arrives during the view updates schedules
      // another pass.
      this.dirtyFlags = 0;
    }
    RankingItem data = this.data;
    // Both bits share mask 3, so any refresh rewrites all four child views.
    long dataFlags = dirtyFlags & 3L;
    String rankText = null;
    int rankTextVisibility = 0;
    String name;
    Drawable rankIcon;
    String time;
    int rankIconVisibility;
    if (dataFlags != 0L) {
      int rank;
      if (data != null) {
        rank = data.getRank();
        name = data.getNameText();
        rankIcon = data.getIcon();
        rankText = data.getRankText();
        time = data.getTimeText();
      } else {
        // A null item gives rank 0, which takes the top-three path: the icon view is shown with a
        // null drawable and the rank text is hidden.
        time = null;
        name = null;
        rankIcon = null;
        rankText = null;
        rank = 0;
      }
      // The first three places show an icon instead of the rank text
      boolean belowTopThree = rank > 3;
      if (dataFlags != 0L) {
        if (belowTopThree) {
          dirtyFlags |= 8L | 32L;
        } else {
          dirtyFlags |= 4L | 16L;
        }
      }
      // For example, rank 3 hides the text and shows the icon, while rank 4 shows the text and
      // hides the icon. Rank 0 and negative ranks also take the icon path.
      rankTextVisibility = belowTopThree ? View.VISIBLE : View.GONE;
      rankIconVisibility = belowTopThree ? View.GONE : View.VISIBLE;
    } else {
      time = null;
      name = null;
      rankIcon = null;
      rankIconVisibility = 0;
    }
    if ((dirtyFlags & 3) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankTextView, rankText);
      this.rankTextView.setVisibility(rankTextVisibility);
      this.rankIconView.setImageDrawable(rankIcon);
      this.rankIconView.setVisibility(rankIconVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, time);
    }
  }

  /**
   * Marks bit 1 and returns true only for field id 0. Any other property id of the item returns
   * false, so a single-property change does not update the row.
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
}
