/*
 * Abstract data-binding base for a layout with one EditText, carrying a nullable CouponBinder
 * model that subclasses bind to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.course.CouponBinder;

public abstract class EditTextBinding extends ViewDataBinding {

    // variables
    @Nullable
    public CouponBinder model;
    @NonNull
    public final EditText editText;

    public EditTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
                              , EditText editText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    /**
     * Abstract, so each concrete binding decides how assigning the model updates its EditText.
     */
    public abstract void setModel(@Nullable CouponBinder Model);
}
