/*
 * Builds each route page on demand by inflating the layout that the BusPathItem names, binding the
 * item and adding the root to the pager; the root view itself serves as the page key.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.coupon.vm.BusPathItem;

/**
 * One page per transit route of the guide map: each page is the route's row layout bound to it.
 */
public class RoutePagerAdapter extends PagerAdapter {
    private final List<BusPathItem> items;

    public RoutePagerAdapter(List<BusPathItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BusPathItem item = items.get(position);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                item.getItemType(), container, false);
        // The item supplies both its layout and its variable id, and binding runs at once so the
        // page is filled before it is added.
        binding.setVariable(item.getBindingVariable(), item);
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key returned by instantiateItem is the root view, so it can be removed directly.
        container.removeView((View) object);
    }
}
