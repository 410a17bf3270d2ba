/*
 * Binds a text label and an icon drawable to a row layout without observing any object. setText
 * and setIcon store the value, set their own dirty bit and request a rebind. executeBindings then
 * writes only the views matched by the pending bits, with the full-refresh bit from invalidateAll
 * matching both.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talmedor.app.student.BR;

public class IconTextBinding extends BaseTitleBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;
    /**
     * 1 is the text, 2 the icon and 4 a full refresh. The constructor calls invalidateAll, which
     * replaces the initial -1.
     */
    public long mDirtyFlags = -1L;

    public IconTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        LinearLayout item = (LinearLayout) bindings[0];
        item.setTag((Object) null);
        ImageView itemIcon = (ImageView) bindings[1];
        itemIcon.setTag((Object) null);
        TextView itemText = (TextView) bindings[2];
        itemText.setTag((Object) null);
        this.container = item;
        this.iconView = itemIcon;
        this.labelText = itemText;
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.tip);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.drawable);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.tip == variableId) {
            // The casts follow the id, so the value for BR.tip must be a String and the value for
            // BR.drawable a Drawable, or a ClassCastException follows.
            this.setText((String) variable);
        } else if (BR.drawable == variableId) {
            this.setIcon((Drawable) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is part of both masks in executeBindings, so both views are rewritten.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String iconText = this.mText;
        Drawable iconImage = this.mIcon;

        // Mask 6 is icon (2) or refresh (4). After only setText the flags are 1, so 1 & 6 is 0 and
        // the icon is untouched, while 1 & 5 updates the label.
        if ((dirtyFlags & 6L) != 0L) {
            this.iconView.setImageDrawable(iconImage);
        }

        if ((dirtyFlags & 5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, iconText);
        }
    }
}
