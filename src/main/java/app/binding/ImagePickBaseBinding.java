/*
 * Declares the view-model slot for the image-picking screen's binding. Subclasses keep the model
 * in mViewModel and must implement setViewModel to schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.ImageUploadViewModel;

public abstract class ImagePickBaseBinding extends ViewDataBinding {

    public ImageUploadViewModel mViewModel;

    public ImagePickBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ImageUploadViewModel viewModel);

}
