/*
 * Abstract data-binding base for an icon-and-text row. The nullable mIcon and mText fields back
 * the abstract setIcon and setText, which ClassDetailBinding calls for each of its three tip rows.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    @Nullable
    public Drawable mIcon;
    @Nullable
    public String mText;

    public BaseTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setText(@Nullable String text);
}
