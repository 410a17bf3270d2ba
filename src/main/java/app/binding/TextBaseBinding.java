/*
 * Base for bindings of a QuestionItem; it keeps the item set by the subclass and the text view the
 * subclass picks from its mapped layout views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.homework.item.QuestionItem;

public abstract class TextBaseBinding extends ViewDataBinding {
    public QuestionItem item;
    public final TextView textView;

    public TextBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
