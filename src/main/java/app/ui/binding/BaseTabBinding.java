/*
 * Abstract data-binding base for a tabbed layout bound to a CourseDetailViewModel. It keeps a
 * frame container, a tab container, a TabLayout and two text views as final fields, each set once
 * after ViewDataBinding is constructed. How the view model reaches those views is left to the
 * abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.course.detail.CourseDetailViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final TextView firstText;
    public final TextView secondText;
    public CourseDetailViewModel mViewModel;

    public BaseTabBinding(Object bindingComponent, View root, int localFieldCount,
                          FrameLayout frameContainer,
                          LinearLayout tabContainer,
                          TabLayout tabLayout,
                          TextView firstText,
                          TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(@Nullable CourseDetailViewModel viewModel);
}
