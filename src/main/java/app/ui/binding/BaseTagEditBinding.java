/*
 * Abstract data-binding base for a tag editing layout bound to a SuperServiceModel through the
 * abstract setViewModel. It holds an EditText for input and a TagGroup, both fixed at
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.select.SuperServiceModel;

import com.talmedor.view.TagGroup;

public abstract class BaseTagEditBinding extends ViewDataBinding {

    public final EditText inputEdit;
    /**
     * Annotated non-null, so a null TagGroup must not be passed to the constructor.
     */
    @NonNull
    public final TagGroup tagGroup;
    public SuperServiceModel mViewModel;

    public BaseTagEditBinding(Object bindingComponent, View root, int localFieldCount,
                              EditText inputEdit, @NonNull TagGroup tagGroup) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit;
        this.tagGroup = tagGroup;
    }

    public abstract void setViewModel(@Nullable SuperServiceModel viewModel);
}
