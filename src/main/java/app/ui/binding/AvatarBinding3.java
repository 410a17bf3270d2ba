/*
 * Abstract data-binding base for a layout with one image view. It holds a nullable VideoListItem
 * model for subclasses to bind, and it keeps the image view that the constructor receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.VideoListItem;

public abstract class AvatarBinding3 extends ViewDataBinding {

    // variables
    @Nullable
    public VideoListItem model;
    @NonNull
    public final ImageView avatar;

    public AvatarBinding3(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
                             , ImageView avatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }

}
