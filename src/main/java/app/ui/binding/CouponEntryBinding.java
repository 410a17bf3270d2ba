/*
 * Binds one coupon-list footer row (a LinearLayout holding one TextView) to a CouponItem.
 * setCoupon stores the item and sets a dirty bit, and markDirty adds bits when the item reports
 * property changes. executeBindings consumes those bits to decide which of the text, arrow,
 * listener and clickability to refresh. A click on the text reaches _internalCallbackOnClick
 * through clickListener, which opens the disabled-coupon list from the item's activity.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.vm.me.DisableCoupon;

import app.dialog.BaseViewModel;
import app.ui.generated.callback.BindingClickListener;
import app.coupon.vm.CouponItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

/**
 * Binding for the coupon list footer entry.
 */
@SuppressWarnings("ALL")
public class CouponEntryBinding extends ContentBinding  implements BindingClickListener.ClickCallback{

    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView actionText;
    public final View.OnClickListener clickListener;
    /**
     * Bit layout: 0x1 means the item was replaced or all its properties changed, 0x2 haveExpired,
     * 0x4 text, 0x8 full invalidation. 0x10 and 0x20 are only set on the local copy. The
     * constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    public long dirtyFlags = -1L;

    public void setCoupon(CouponItem coupon) {
        // Slot 0 is the only observed object, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, coupon);
        this.mContent = coupon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setCoupon((CouponItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Executes all binding expressions.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so bits marked while views are being
        // updated land in the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean couponHasExpired = false; // coupon.hasExpired
        CouponItem coupon = this.mContent;

        String actionTextAndroidStringCouponShowsActionTextCouponHasExpiredStringNoMoreCountPickedString; // action_text text
        Drawable actionTextAndroidDrawableCouponShows = null; // action_text drawableStart

        // Mask 0xd (bits 0x1, 0x4, 0x8) decides the text, and 0xb (0x1, 0x2, 0x8) decides the
        // arrow, listener and clickability. Example: a haveExpired-only change (0x2) passes 0xb
        // but not 0xd, so the arrow and clickability refresh while the text keeps its value.
        if ((dirtyFlags & 0xfL) != 0) {

            // coupon.hasExpired ? "查看失效优惠券" : "没有更多优惠券了"
            actionTextAndroidStringCouponShowsActionTextCouponHasExpiredStringNoMoreCountPickedString = (dirtyFlags & 0xdL) != 0 && coupon != null
                    ? coupon.hasExpired ? "查看失效优惠券" : "没有更多优惠券了" : null;

            if ((dirtyFlags & 0xbL) != 0) {
                if (coupon != null) {
                    couponHasExpired = coupon.hasExpired;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (couponHasExpired) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // The arrow is only attached for an expired coupon. Otherwise the drawable stays
                // null, and setDrawableRight removes any arrow left from an earlier item.
                if (couponHasExpired) {
                    actionTextAndroidDrawableCouponShows = ViewDataBinding.getDrawableFromResource(actionText, R.drawable.ic_arrow_right_9dp);
                }
            }
        } else {
            actionTextAndroidStringCouponShowsActionTextCouponHasExpiredStringNoMoreCountPickedString = null;
        }

        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.actionText, actionTextAndroidDrawableCouponShows);
            // setOnClickListener makes a view clickable, so setClickable has to follow it. A
            // coupon that has not expired ends up non-clickable even though the listener stays
            // attached.
            this.actionText.setOnClickListener(clickListener);
            this.actionText.setClickable(couponHasExpired);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionTextAndroidStringCouponShowsActionTextCouponHasExpiredStringNoMoreCountPickedString);
        }
    }

    /**
     * Opens the list of expired coupons.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not read. With no item bound the click does nothing; an item whose activity
        // is null throws NullPointerException.
        BaseViewModel content = this.mContent;

        if (content != null) {
            if (content == null) throw null;
            ListActivity.Companion companion = ListActivity.Companion;
            BaseActivity activity = content.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            // Opens ListActivity with DisableCoupon as the page class and a null third argument.
            companion.start(activity, DisableCoupon.class, null);
        }
    }

    public CouponEntryBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings collects the layout's two views: the root at index 0 and the TextView at
        // index 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty(fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    /**
     * Property ids outside the bit layout return false, so they cause no rebind.
     */
    public final boolean markDirty(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.haveExpired) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.text) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}
