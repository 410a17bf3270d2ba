package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ToolbarViewModel;

/**
 * Holds the view pager given by the subclass. Subclasses keep the ToolbarViewModel passed to
 * setData in data.
 */
public abstract class BasePagerBinding extends ViewDataBinding {
    public BasePagerBinding(Object localFieldCount, View root, int localFieldCount2, ViewPager cllViewPager) {
        super(localFieldCount, root, localFieldCount2);
        this.viewPager = cllViewPager;
    }
    public final ViewPager viewPager;
    public abstract void setData(ToolbarViewModel data);
    public ToolbarViewModel data;
}
