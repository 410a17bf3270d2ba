/*
 * Base for bindings whose variable is a PicturePreviewAdapter; the subclass fills item in setItem
 * and reads it while binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.preview.PicturePreviewAdapter;

public abstract class ItemBaseBinding2 extends ViewDataBinding {
    public PicturePreviewAdapter item;

    public ItemBaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
