/*
 * Abstract data-binding base for a screen bound to a StudentInfoViewModel. It holds eight views
 * that a subclass passes in through the constructor: one RectImageView, five ImageViews and two
 * TextViews. Subclasses implement setModel to push the model into those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.StudentInfoViewModel;
import com.talmedor.comment.view.RectImageView;

public abstract class ProfileBinding2 extends ViewDataBinding {
    public StudentInfoViewModel model;
    public final RectImageView imageStartHead;
    public final ImageView viewMessage;
    public final TextView textClass;
    public final ImageView viewRedeemCode;
    public final ImageView viewSetting;
    public final ImageView imageFootnotes;
    public final ImageView imageGoods;
    public final TextView textPeriod;

    /**
     * Arguments are positional and don't follow field order. Callers must pass views in exactly
     * this order.
     */
    public ProfileBinding2(final Object bindingComponent, final View root, final int localFieldCount, final RectImageView imageStartHead, final ImageView viewMessage, final TextView textClass, final ImageView viewRedeemCode, final ImageView viewSetting, final ImageView imageFootnotes, final ImageView imageGoods, final TextView textPeriod) {
        // Each parameter is stored in the field of the same name; several parameters share the
        // ImageView type, so two swapped arguments still compile but bind the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.imageFootnotes = imageFootnotes;
        this.imageGoods = imageGoods;
        this.imageStartHead = imageStartHead;
        this.textClass = textClass;
        this.textPeriod = textPeriod;
        this.viewMessage = viewMessage;
        this.viewRedeemCode = viewRedeemCode;
        this.viewSetting = viewSetting;
    }

    public abstract void setModel(final StudentInfoViewModel model);
}
