/*
 * Abstract binding base with one RectImageView, passed in by the caller, and a public
 * TaskStudentItem field. The constructor stores the view after handing the other arguments to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.TaskStudentItem;

import com.talmedor.comment.view.RectImageView;

public abstract class ImageItemBinding extends ViewDataBinding {

    public final RectImageView image;

    public TaskStudentItem viewModel;

    public ImageItemBinding(Object bindingComponent, View root, int localFieldCount, RectImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
