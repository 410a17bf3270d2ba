/*
 * Mapper with no layouts of its own. viewTagRequired and LayoutIdMap are both empty, so both
 * getDataBinder overloads return null for every layout id and getLayoutId returns 0 for every tag.
 * Its effective work is naming eleven binding property ids and returning two further mappers
 * through collectDependencies, one of them the imported DataBinderMapperImpl.
 */
package app.databinding.live;

import androidx.databinding.DataBindingComponent;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.baijiayun.live.ui.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;

public class LiveDataBinderMapper extends DataBinderMapper {
  /**
   * Capacity 0 and no entries: get returns 0 for every key, so no layout counts as handled.
   */
  public static final SparseIntArray viewTagRequired = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Since viewTagRequired is empty, this condition is always false. The method always returns
    // null, and the tag check is never reached.
    if (viewTagRequired.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, and with an empty map every tag is unknown.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    if (viewTagRequired.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  public static class BrIdNames {
    /**
     * Property ids run from 0 to 10, and an id outside that range converts to null.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<>(11);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "chatFragment");
      brIdNames.put(2, "checkUnique");
      brIdNames.put(3, "errorFragment");
      brIdNames.put(4, "errorModel");
      brIdNames.put(5, "handsupViewModel");
      brIdNames.put(6, "loadingFragment");
      brIdNames.put(7, "message");
      brIdNames.put(8, "pptviewmodel");
      brIdNames.put(9, "user");
      brIdNames.put(10, "viewmodel");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }
}
