/*
 * Abstract data-binding base that only stores a QuestionChildItem item; ChoiceItemBinding assigns
 * it in setItem and binds its option row from it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.item.QuestionChildItem;

public abstract class BaseItemBinding extends ViewDataBinding {
    public BaseItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public QuestionChildItem item;
}
