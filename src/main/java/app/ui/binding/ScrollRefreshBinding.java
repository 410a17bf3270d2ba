/*
 * Abstract binding for a screen with a header, a swipe-refresh layout around a scroll view, two
 * text views, two dividers, an empty view, a footer and a view pager, plus a HomeViewModel in
 * viewModel. The subclass finds these views and passes them to the constructor. This class only
 * stores them in final fields, so they are fixed once the binding is built. setViewModel is left
 * to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.home2.HomeViewModel;

import com.talmedor.comment.view.MyScrollView;
import com.talmedor.view.PXSwipeRefreshLayout;

public abstract class ScrollRefreshBinding extends ViewDataBinding {
    public final View dividerBottom;
    public final View dividerTop;
    public final View emptyView;
    public final View footerView;
    public final LinearLayout header;
    public final ViewPager pager;
    public final PXSwipeRefreshLayout refreshLayout;
    public final MyScrollView scrollView;
    public final TextView subMenuList;
    public final TextView titleText;
    public HomeViewModel viewModel;

    /**
     * The first three arguments pass unchanged to ViewDataBinding; each view argument is stored in
     * the field of the same name.
     */
    public ScrollRefreshBinding(Object bindingComponent, View root, int bindingIndex, LinearLayout header, PXSwipeRefreshLayout refreshLayout, MyScrollView scrollView, TextView subMenuList, TextView titleText, View dividerTop, View dividerBottom, View emptyView, View footerView, ViewPager pager) {
        super(bindingComponent, root, bindingIndex);
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.subMenuList = subMenuList;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.emptyView = emptyView;
        this.footerView = footerView;
        this.pager = pager;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
