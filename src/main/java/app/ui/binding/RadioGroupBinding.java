/*
 * Abstract data-binding base for a group of three RadioButtons. It holds a nullable
 * ClassListViewModel, and the constructor stores the buttons in the order optionOne, optionTwo,
 * optionThree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home2.ClassListViewModel;

public abstract class RadioGroupBinding extends ViewDataBinding {

    // variables
    @Nullable
    public ClassListViewModel model;
    @NonNull
    public final RadioButton optionOne;
    @NonNull
    public final RadioButton optionTwo;
    @NonNull
    public final RadioButton optionThree;

    public RadioGroupBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
                                , RadioButton optionOne
                                , RadioButton optionTwo
                                , RadioButton optionThree
    ) {
        super(bindingComponent, root, localFieldCount);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }

    /**
     * Subclasses implement this to hold the class-list view model and decide how it drives the
     * three buttons.
     */
    public abstract void setModel(@Nullable ClassListViewModel Model);
}
