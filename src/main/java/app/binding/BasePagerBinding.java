/*
 * Abstract data-binding base for a paging screen: it keeps the ViewPager handed in by the subclass
 * and a ToolbarViewModel variable whose setter ViewPagerBinding implements.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ToolbarViewModel;

public abstract class BasePagerBinding extends ViewDataBinding {
    public BasePagerBinding(Object bindingComponent, View root, int localFieldCount, ViewPager cllViewPager) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = cllViewPager;
    }
    public final ViewPager viewPager;
    public abstract void setData(ToolbarViewModel data);
    public ToolbarViewModel data;
}
