/*
 * Renders one answer option. Its style chooses the root background drawable, its text and style
 * are loaded into the inherited web view, and a reusable OptionClickListener on a covering view
 * toggles selection for multi-choice options. setData and onFieldChange set bits in mDirtyFlags.
 * executeBindings copies and clears them under the lock and redraws only the parts whose bits are
 * present.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.DrawableRes;
import app.base.WebViewHelperKt;
import app.homework.item.OptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class OptionItemBinding extends BaseWebBinding {

    // views
    public final View clickableView;
    public final RelativeLayout rootLayout;
    // listeners
    public OptionClickListener clickListener;

    public OptionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: slot 0 is the root layout, slot 1 the web view passed to the
        // base class, and slot 2 the clickable overlay view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (WebView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableView = (View) bindings[2];
        this.clickableView.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 means full invalidation. It replaces the all-ones initial value because
                // the field initializer runs before this constructor body reaches invalidateAll.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setData((OptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(OptionItem Data) {
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData(fieldId);
        }
        return false;
    }
    public final boolean onChangeData(int fieldId) {
        // Bit 1 marks a new or wholly changed item, bit 2 a bg change and bit 4 a status change.
        // Any other property is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bg) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataMultiChoice = false;
        OptionItem data = this.data;
        Drawable rootLayoutAndroidDrawableShapeRadius10Space = null;
        OptionClickListener clickListener;
        OptionItem.OptionStyle dataStyle;
        String dataText;

        // The masks pick what to redo: 0xb (bits 1, 2, 8) sets the background, 0x9 (1, 8) the
        // click handling, and 0xd (1, 4, 8) the web content. For example, a status change leaves
        // flags at 4, so only 4 & 0xd is non-zero and just the web view reloads. A bg change (2)
        // only replaces the background.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0 && data != null) {
                // the background follows the option's style
                int ordinal = data.getStyle().ordinal();
                // Ordinals 0, 2, 3, 4 and 5 each have a drawable. Ordinal 1 and any higher ordinal
                // leave the background null.
                if (ordinal == 0) {
                    rootLayoutAndroidDrawableShapeRadius10Space = ToastUtils.getDrawable(DrawableRes.shape_radius_10_space);
                } else if (ordinal == 2) {
                    rootLayoutAndroidDrawableShapeRadius10Space = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_space);
                } else if (ordinal == 3) {
                    rootLayoutAndroidDrawableShapeRadius10Space = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_space_select);
                } else if (ordinal == 4) {
                    rootLayoutAndroidDrawableShapeRadius10Space = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_space_right);
                } else if (ordinal == 5) {
                    rootLayoutAndroidDrawableShapeRadius10Space = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_space_error);
                } else {
                    rootLayoutAndroidDrawableShapeRadius10Space = null;
                }
            } else {
                rootLayoutAndroidDrawableShapeRadius10Space = null;
            }
            if ((dirtyFlags & 0x9L) != 0 && data != null) {
                dataMultiChoice = data.getMultiChoice();
                // The listener instance is created once and reused; only its value is pointed at
                // the current item.
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new OptionClickListener();
                    this.clickListener = clickListener;
                }
                clickListener.value = data;
            } else {
                clickListener = null;
            }
            if ((dirtyFlags & 0xdL) != 0 && data != null) {
                dataText = data.getText();
                dataStyle = data.getStyle();
            } else {
                dataText = null;
                dataStyle = null;
            }
        } else {
            dataText = null;
            dataStyle = null;
            clickListener = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.rootLayout.setBackground(rootLayoutAndroidDrawableShapeRadius10Space);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // setOnClickListener makes a View clickable, so setClickable has to come after it.
            // Single-choice options then keep a listener that touches do not trigger.
            View clickableView = this.clickableView;
            clickableView.setOnClickListener(clickListener);
            clickableView.setClickable(dataMultiChoice);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item passes null text and a null style to loadContent.
            WebViewHelperKt.loadContent(this.webView, dataText, dataStyle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    // toggles the option's selection and reports the click
    public static class OptionClickListener implements View.OnClickListener {
        public OptionItem value;

        @Override
        public void onClick(View view) {
            OptionItem item = this.value;
            // Only multi-choice items react. The style flips between option and option_select, and
            // any other style stays as it is. The onChoose callback runs for every multi-choice
            // click, even when the style did not flip. A null value throws NullPointerException.
            if (item.getMultiChoice()) {
                OptionItem.OptionStyle style = item.getStyle();
                if (style == OptionItem.OptionStyle.option) {
                    item.setStyle(OptionItem.OptionStyle.option_select);
                } else if (style == OptionItem.OptionStyle.option_select) {
                    item.setStyle(OptionItem.OptionStyle.option);
                }
                Function1<OptionItem, Unit> callback = item.getOnChoose();
                if (callback != null) {
                    callback.invoke(item);
                }
            }
        }
    }
}
