/*
 * Abstract data-binding holder for a layout with an AppBarLayout and a FrameLayout container. The
 * constructor hands setup to ViewDataBinding and keeps both views, and setViewState is left to a
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.home2.TabViewModel;

public abstract class AppBarPageBinding extends ViewDataBinding {

  public abstract void setViewState(TabViewModel viewState);
  public final AppBarLayout appBar;
  public final FrameLayout container;
  public TabViewModel viewState;

  public AppBarPageBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, FrameLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.container = container;
  }
}
