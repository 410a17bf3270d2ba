/*
 * Carries a VideoHeaderItem as mItem for a layout binding; being abstract, it leaves all view
 * updates to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.detail.VideoHeaderItem;

public abstract class ItemCardBinding extends ViewDataBinding {
    public VideoHeaderItem mItem;

    public ItemCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
