/*
 * Abstract data-binding base for a row layout. It stores the icon ImageView, the enclosing
 * LinearLayout and the name TextView handed to its constructor, and declares the
 * SelectableClassItem field that subclasses bind by implementing setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.course.SelectableClassItem;

public abstract class ImageRowBinding extends ViewDataBinding {
    public SelectableClassItem data;
    public final ImageView iconImage;
    public final LinearLayout itemLayout;
    public final TextView nameText;

    public ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, LinearLayout itemLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
    }

    public abstract void setData(SelectableClassItem data);

}
