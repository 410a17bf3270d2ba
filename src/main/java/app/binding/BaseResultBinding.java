/*
 * Abstract data-binding base that stores a RankingItem; ResultItemBinding assigns it in setData
 * and binds one result row from it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.item.RankingItem;

public abstract class BaseResultBinding extends ViewDataBinding {
  public BaseResultBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
  public RankingItem data;
}
