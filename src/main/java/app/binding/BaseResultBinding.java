package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.item.RankingItem;

/**
 * Base for ranking rows. Subclasses keep the bound RankingItem in data.
 */
public abstract class BaseResultBinding extends ViewDataBinding {
  public BaseResultBinding(Object localFieldCount, View root, int localFieldCount2) {
    super(localFieldCount, root, localFieldCount2);
  }
  public RankingItem data;
}
