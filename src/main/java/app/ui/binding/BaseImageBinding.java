/*
 * Abstract data-binding base for a layout with one ImageView and a DownloadItem view model kept in
 * a public field. The view is fixed once at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.DownloadItem;

public abstract class BaseImageBinding extends ViewDataBinding {

    public final ImageView imageView;
    public DownloadItem mViewModel;

    public BaseImageBinding(Object bindingComponent, View root, int localFieldCount,
                            ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
