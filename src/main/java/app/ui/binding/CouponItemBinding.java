/*
 * Binds one coupon row of a data-binding layout to a CouponItem2 model held in checkModel.
 * setCoupon and the model's property notifications set bits in mDirtyFlags: 0x1 for the coupon
 * itself or all its fields, 0x2 for checkable, 0x4 for check, 0x8 for showMore, 0x10 for tip and
 * 0x20 for a full invalidation. executeBindings takes a copy of those bits, clears them, and
 * recomputes and applies only the sections whose masks match. Checking the box writes back into
 * the model through couponCheckedCallback, which may also start a detail request for the coupon.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.net.request.RequestBuilder;
import app.comment.net.HttpCacheRequest;
import app.coupon.vm.CouponItem2;
import app.coupon.vm.CouponQueryCallback;
import app.coupon.vm.LoadFailedAction;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectTextView;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * CheckBoxItemBinding supplies checkBox and checkModel; the views passed up are bindings slot 9
 * (the check box) and slot 11.
 */
public class CouponItemBinding extends CheckBoxItemBinding {

    /**
     * Maps the vLine view id to slot 11 of the bindings array so mapBindings can place that view,
     * and the constructor hands slot 11 to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vLine, 11);
    }

    /**
     * Created the first time executeBindings runs with a non-null coupon and reused afterwards;
     * each rebind only reassigns its coupon field.
     */
    public CouponCheckClickListener clickHandler;

    // Writes the check box state back into the coupon and loads the coupon details when needed
    public InverseBindingListener couponCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            CouponItem2 coupon = CouponItemBinding.this.checkModel;
            if (coupon != null) {
                coupon.setSelected(checked);
                // Notifying showMore makes onChangeCoupon set bit 0x8, so the next rebind
                // reapplies the checked state and the statusText visibility from the updated
                // selection.
                coupon.notifyPropertyChanged(BR.showMore);
                // The detail request is sent only when the box turns checked and the placeholder
                // text is shorter than 10 characters; unchecking, or a placeholder of 10 or more
                // characters, sends nothing.
                if (checked && coupon.getPlaceholder().length() < 10) {
                    BaseActivity activity = coupon.activity;
                    // Intrinsics.throwNpe throws, so the return after it is not reached and a
                    // coupon without an activity fails here before any request is built.
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        return;
                    }
                    String couponCode = coupon.getCoupon().getCouponCode();
                    // A null coupon code is still sent, as an empty couponCode parameter, rather
                    // than skipping the request.
                    String code = couponCode == null ? "" : couponCode;
                    CouponQueryCallback callback = new CouponQueryCallback(coupon);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("couponCode", code);
                    RequestBuilder request = new HttpCacheRequest("/newcoupon/openapi/coupon/manage/queryCouponDetail");
                    // The request is joined to the activity and sent with a null body and only the
                    // couponCode parameter; LoadFailedAction is set as the interceptor and
                    // CouponQueryCallback gets the result, both built around the same coupon.
                    request.join(activity);
                    request.body = null;
                    request.setParams(params);
                    request.interceptor = new LoadFailedAction(coupon);
                    request.execute(callback);
                }
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20; the
     * higher bits seen in executeBindings are only ever set on its local copy.
     */
    public long mDirtyFlags = -1L;

    // views
    public final FrameLayout couponContainer;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView titleText;
    public final LinearLayout tagsLayout;
    public final TextView conditionText;
    public final TextView periodText;
    public final ImageView checkIcon;
    public final RectTextView limitTag;
    public final ImageView expireIcon;

    public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
        // The constructor reads slots 0 to 11 of the twelve-slot array that mapBindings fills.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CheckBox) bindings[9], (View) bindings[11]);
        // Each view's tag is cleared after mapping, and setRootTag then ties the root view to this
        // binding.
        this.checkBox.setTag(null);
        this.couponContainer = (FrameLayout) bindings[0];
        this.couponContainer.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[3];
        this.tagsLayout.setTag(null);
        this.conditionText = (TextView) bindings[4];
        this.conditionText.setTag(null);
        this.periodText = (TextView) bindings[5];
        this.periodText.setTag(null);
        this.checkIcon = (ImageView) bindings[6];
        this.checkIcon.setTag(null);
        this.limitTag = (RectTextView) bindings[7];
        this.limitTag.setTag(null);
        this.expireIcon = (ImageView) bindings[8];
        this.expireIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view and installs the check box
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20; because 0x20 lies in every section mask of
                // executeBindings, every section runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the 0x20 of a full invalidation, means executeBindings
            // has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.item is accepted; any other id returns false and leaves the model unchanged, and
        // a value that is not a CouponItem2 fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setCoupon((CouponItem2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(CouponItem2 Coupon) {
        // Registers the coupon under local field id 0, the only id onFieldChange handles, so its
        // property notifications reach onChangeCoupon.
        updateRegistration(0, Coupon);
        this.checkModel = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCoupon(fieldId);
    }

    public final boolean onChangeCoupon(int fieldId) {
        // Each known property sets one bit and returns true so a rebind is scheduled; an unlisted
        // property returns false and nothing is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == BR.checkable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == BR.check) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == BR.showMore) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == BR.tip) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponItem2 coupon = this.checkModel;
        CouponCheckClickListener clickListener = null;
        int type = 0;
        int days = 0;
        String value = null;
        String title = null;
        String condition = null;
        String period = null;
        String tagText = null;
        SpannableStringBuilder detail = null;
        boolean selected = false;
        boolean typeNotNegative = false;
        boolean daysGreaterThan19 = false;
        boolean daysLessThan20 = false;
        boolean daysEqual10 = false;
        int checkIconVisibility = 0;
        int expireVisibility = 0;
        int statusVisibility = 0;
        Drawable checkIconDrawable = null;
        Drawable expireDrawable = null;

        // 0x3f covers all six outside bits; the defaults declared above are what the views receive
        // when the coupon is null.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {
                if (coupon != null) {
                    clickListener = this.clickHandler;
                    if (clickListener == null) {
                        clickListener = new CouponCheckClickListener();
                        this.clickHandler = clickListener;
                    }
                    clickListener.coupon = coupon;
                    type = coupon.getType();
                    // getCouponValue is preferred, getCouponMoney is the fallback, and 0 is
                    // formatted when both are null.
                    Float couponValue = coupon.getCoupon().getCouponValue();
                    if (couponValue == null) {
                        couponValue = coupon.getCoupon().getCouponMoney();
                    }
                    // whole amounts are shown without the ".00" part
                    value = String.format(Locale.US, "%.2f", couponValue != null ? couponValue : 0.0F).replace(".00", "");
                    period = coupon.getValidity();
                    tagText = coupon.getStatusText();
                    condition = coupon.getUnit();
                    title = coupon.getTitle();
                }
                // With a null coupon, type stays 0, which counts as not negative and not 1; the
                // high bits set here live only in the local copy and steer later sections, with
                // 0x40 marking a negative type.
                typeNotNegative = type > -1;
                boolean typeIsOne = type == 1;
                dirtyFlags |= typeNotNegative ? 0x80L : 0x40L;
                dirtyFlags |= typeIsOne ? 0x8000L : 0x4000L;
                // checkIcon is shown only for type 1.
                checkIconVisibility = typeIsOne ? View.VISIBLE : View.GONE;
            }

            // A tip change (0x10), a coupon change or a full invalidation reloads the placeholder
            // text that statusText shows.
            if ((dirtyFlags & 0x31L) != 0 && coupon != null) {
                detail = coupon.getPlaceholder();
            }

            if ((dirtyFlags & 0x23L) != 0) {
                if (coupon != null) {
                    // The status code drives the background, the check box text colour, the tag
                    // colour and the expire icon; with a null coupon it stays 0.
                    days = coupon.getStatusCode();
                }
                daysGreaterThan19 = days > 19;
                daysLessThan20 = days < 20;
                // Example: status 5 sets 0x1000 and 0x2000000, which pick the orange backgrounds
                // below, while status 25 sets 0x2000 and 0x1000000 instead.
                dirtyFlags |= daysGreaterThan19 ? 0x2000L : 0x1000L;
                dirtyFlags |= daysLessThan20 ? 0x2000000L : 0x1000000L;

                if ((dirtyFlags & 0x21L) != 0) {
                    daysEqual10 = days == 10;
                    boolean expired = days == 31;
                    boolean daysLessThan30 = days < 30;
                    dirtyFlags |= daysEqual10 ? 0x20000L : 0x10000L;
                    dirtyFlags |= expired ? 0x20000000L : 0x10000000L;
                    dirtyFlags |= daysLessThan30 ? 0x200L : 0x100L;
                    // Status 31 uses ic_coupon_expire and any other status uses ic_coupon_disable;
                    // the icon itself is visible only from status 30 upward.
                    if (expired) {
                        expireDrawable = ViewDataBinding.getDrawableFromResource(expireIcon, R.drawable.ic_coupon_expire);
                    } else {
                        expireDrawable = ViewDataBinding.getDrawableFromResource(expireIcon, R.drawable.ic_coupon_disable);
                    }
                    expireVisibility = daysLessThan30 ? View.GONE : View.VISIBLE;
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (coupon != null) {
                    selected = coupon.isSelected();
                }
                // selected drives both the check box state and the statusText visibility.
                dirtyFlags |= selected ? 0x200000000L : 0x100000000L;
                statusVisibility = selected ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x25L) != 0) {
                boolean usable = false;
                if (coupon != null) {
                    usable = coupon.isUsable();
                }
                // A usable coupon gets ic_choose_white_orange, otherwise ic_choose_white_full.
                dirtyFlags |= usable ? 0x800000L : 0x400000L;
                checkIconDrawable = ViewDataBinding.getDrawableFromResource(checkIcon,
                        usable ? R.drawable.ic_choose_white_orange : R.drawable.ic_choose_white_full);
            }
        }

        boolean typeNegative = false;
        // 0x2001000 matches only when the status computed above is below 20; type is read again
        // from the coupon because the local type is filled only when 0x21 matched.
        if ((dirtyFlags & 0x2001000L) != 0) {
            typeNegative = (coupon != null ? coupon.getType() : type) < 0;
            dirtyFlags |= typeNegative ? 0x8000000L : 0x4000000L;
        }

        // A negative type with status above 29 starts hidden, and any type of 0 or more is hidden
        // just below; example: type -1 with status 25 keeps the tag visible, while type 2 hides
        // it.
        boolean hideTag = (dirtyFlags & 0x40L) != 0 && days > 29;
        int tagColor = 0;
        // 0x10000 means the status is not 10: status 11 gets color_orange and any other gets
        // text_gray, while status 10 is coloured with R.color.them further down.
        if ((dirtyFlags & 0x10000L) != 0) {
            boolean daysEqual11 = days == 11;
            dirtyFlags |= daysEqual11 ? 0x200000L : 0x100000L;
            tagColor = ViewDataBinding.getColorFromResource(limitTag,
                    daysEqual11 ? R.color.color_orange : R.color.text_gray);
        }

        int tagVisibility;
        if ((dirtyFlags & 0x21L) != 0) {
            if (typeNotNegative) {
                hideTag = true;
            }
            if (daysEqual10) {
                tagColor = ViewDataBinding.getColorFromResource(limitTag, R.color.them);
            }
            dirtyFlags |= hideTag ? 0x80000L : 0x40000L;
            tagVisibility = hideTag ? View.GONE : View.VISIBLE;
        } else {
            // These zeros are never applied, because limitTag is only updated when 0x21 matched.
            tagColor = 0;
            tagVisibility = 0;
        }

        boolean highlighted = false;
        // 0x4000000 marks a type that is not negative, and only then does isActive decide the
        // highlighting.
        if ((dirtyFlags & 0x4000000L) != 0 && coupon != null) {
            highlighted = coupon.isActive();
        }

        Drawable background = null;
        if ((dirtyFlags & 0x2001000L) != 0) {
            // A negative type is always highlighted; below status 20 the background is
            // bg_discount_orange when highlighted and bg_discount_orange_half otherwise.
            if (typeNegative) {
                highlighted = true;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= highlighted ? 0x80000000L : 0x40000000L;
                background = ViewDataBinding.getDrawableFromResource(couponContainer,
                        highlighted ? R.drawable.bg_discount_orange : R.drawable.bg_discount_orange_half);
            }
        } else {
            highlighted = false;
        }

        int checkBoxColor;
        if ((dirtyFlags & 0x23L) != 0) {
            // From status 20 upward the gray background replaces any earlier choice and
            // highlighting is dropped; example: type -1 with status 5 gives an orange background
            // and text_content_secondary, while status 22 gives gray and text_gray.
            if (daysGreaterThan19) {
                background = ViewDataBinding.getDrawableFromResource(couponContainer, R.drawable.bg_discount_gray);
            }
            if (!daysLessThan20) {
                highlighted = false;
            }
            dirtyFlags |= highlighted ? 0x800L : 0x400L;
            checkBoxColor = ViewDataBinding.getColorFromResource(checkBox,
                    highlighted ? R.color.text_content_secondary : R.color.text_gray);
        } else {
            checkBoxColor = 0;
            background = null;
        }

        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            // Also applied on showMore (0x8), so the notification from couponCheckedCallback
            // re-syncs the box and the statusText visibility.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
            this.statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.checkBox.setTextColor(checkBoxColor);
            this.couponContainer.setBackground(background);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full invalidation: the checked-change listener reporting to
            // couponCheckedCallback is installed once, and statusText gets movable links.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, couponCheckedCallback);
            ViewUtils.setLinkMovable(this.statusText, true);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            // Clicks on tagsLayout go through CouponCheckClickListener to coupon.click; with a
            // null coupon the listener passed is null.
            ViewUtils.setDebouncedClickListener(this.tagsLayout, clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionText, condition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, period);
            this.checkIcon.setVisibility(checkIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitTag, tagText);
            this.limitTag.setTextColor(tagColor);
            this.limitTag.setVisibility(tagVisibility);
            this.expireIcon.setImageDrawable(expireDrawable);
            this.expireIcon.setVisibility(expireVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, detail);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.checkIcon.setImageDrawable(checkIconDrawable);
        }
    }

    // Listener Stub Implementations
    public static class CouponCheckClickListener implements View.OnClickListener {
        /**
         * Reassigned on each rebind that has a coupon; onClick uses it without a null check.
         */
        public CouponItem2 coupon;

        @Override
        public void onClick(View view) {
            // Forwards the click and its view to the model, which decides what the click does.
            coupon.click(view);
        }
    }
}
