/*
 * Gives a layout binding its RecyclerView and a ClassDetailViewModel field. Subclasses must
 * implement setItems, which is where the model is handed over for that list.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.course.detail.ClassDetailViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public ClassDetailViewModel mItems;

    public RecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItems(ClassDetailViewModel items);
}
