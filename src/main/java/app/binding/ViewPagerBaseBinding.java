/*
 * Abstract binding base for a tabbed pager screen. It stores the tab layout and view pager that
 * the subclass passes to its constructor, keeps a question header model in viewModel, and leaves
 * setViewModel to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talmedor.comment.view.MyViewPager;

import app.homework.QuestionHeaderModel;

public abstract class ViewPagerBaseBinding extends ViewDataBinding  {

    public QuestionHeaderModel viewModel;

    public final TabLayout tabLayout;
    public final MyViewPager viewPager;

    public ViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, MyViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(QuestionHeaderModel viewModel);

}
