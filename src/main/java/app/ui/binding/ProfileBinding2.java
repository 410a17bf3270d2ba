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
     * Arguments are positional and don't follow field order. For example, imageView5 becomes
     * imageFootnotes, imageView3 becomes viewRedeemCode and textView2 becomes textPeriod. Callers
     * must pass views in exactly this order.
     */
    public ProfileBinding2(final Object bindingComponent, final View root, final int localFieldCount, final RectImageView imageView, final ImageView imageView2, final TextView textView, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.imageFootnotes = imageView5;
        this.imageGoods = imageView6;
        this.imageStartHead = imageView;
        this.textClass = textView;
        this.textPeriod = textView2;
        this.viewMessage = imageView2;
        this.viewRedeemCode = imageView3;
        this.viewSetting = imageView4;
    }

    public abstract void setModel(final StudentInfoViewModel model);
}
