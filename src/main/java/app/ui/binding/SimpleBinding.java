package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.detail.AllFilesHeader;

/**
 * Base binding exposing an AllFilesHeader model field; it declares no setter.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    public AllFilesHeader model;

    public SimpleBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
