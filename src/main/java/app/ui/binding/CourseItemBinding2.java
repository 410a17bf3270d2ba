/*
 * Binds one course row to a ClassDetailChildItem: texts, colours and visibilities of twelve views,
 * a row click listener and a check icon. setCourseBean or an all-fields notice sets bit 0x1, a
 * change to the check property sets 0x2, and a full invalidation sets 0x4. executeBindings takes
 * and clears these bits. It rewrites texts, colours and visibilities only for 0x1 or 0x4, but
 * recomputes the icon for any of the three. The icon shows a disabled image when the item is not
 * selectable; otherwise isChecked picks a checked or unchecked image. A null item gives empty
 * texts, a hidden icon, no row listener and grey colours.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.course.ClassDetailChildItem;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

/**
 * Generated DataBinding.
 */
public class CourseItemBinding2 extends PlainBinding {

    /**
     * Reused across passes. Its value is reassigned to the current item each time the item is
     * rebound.
     */
    public CourseClickListener clickListener;
    /**
     * Bits 0x1, 0x2 and 0x4 come from outside executeBindings. Bits from 0x8 upward are added
     * during a pass to record branch choices, and 0x200000 is the one tested later, to gate the
     * checked-state lookup.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView priceView;
    public final TextView statusView;
    public final RectTextView labelView;
    public final TextView teacherView;
    public final TextView timeView;
    public final TextView contentView;
    public final TextView countView;

    public CourseItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private CourseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        // Views are read from fixed slots. titleView and subtitleView sit in slots 10 and 11,
        // after all the others.
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[11];
        this.subtitleView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.labelView = (RectTextView) bindings[5];
        this.labelView.setTag(null);
        this.teacherView = (TextView) bindings[6];
        this.teacherView.setTag(null);
        this.timeView = (TextView) bindings[7];
        this.timeView.setTag(null);
        this.contentView = (TextView) bindings[8];
        this.contentView.setTag(null);
        this.countView = (TextView) bindings[9];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is assigned. Every mask tested in executeBindings contains it, so one bit
            // refreshes every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCourseFieldChanged(fieldId);
        }
        return false;
    }

    /**
     * BR.check sets only 0x2, so a checked-state change updates the icon but not texts or colours,
     * which need 0x1 or 0x4. Other properties return false and mark nothing.
     */
    public final boolean onCourseFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.check) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setCourseBean(@Nullable ClassDetailChildItem courseBean) {
        // Registering under id 0 routes the new item's property changes to onFieldChange, and
        // replaces any earlier item's registration.
        updateRegistration(0, courseBean);
        this.model = courseBean;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setCourseBean((ClassDetailChildItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. Changes made while this pass runs set
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClassDetailChildItem courseBean = this.model;
        boolean courseBeanDisabled;
        int hasBookPriceVisibility;
        String courseBeanHourText;
        String courseBeanVideoText;
        boolean courseBeanHasClickListener;
        int videoTextVisibility;
        String courseBeanDateRange;
        CourseClickListener courseBeanOnClick;
        int contentColor;
        String courseBeanPriceText;
        int stockEmptyVisibility;
        String courseBeanRenewTimeText;
        String courseBeanBookPriceText;
        String courseBeanTitleText4;
        int iconVisibility;
        String courseBeanClassCode;
        int pendingVisibility;
        int priceColor;
        int dateColor;
        int renewedVisibility;
        int statusColor;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 means the item was replaced, changed wholesale or fully invalidated. A pass
            // caused only by 0x2 skips all text and colour work.
            long beanDirty = dirtyFlags & 0x5L;
            videoTextVisibility = View.GONE;
            if (beanDirty != 0) {
                boolean courseBeanHasBookPrice;
                boolean courseBeanRenewed;
                boolean courseBeanStockEmpty;
                // A null item leaves every text null and every boolean false, so the row shows as
                // not clickable, not renewed, with no book price and no video text.
                if (courseBean != null) {
                    courseBeanStockEmpty = courseBean.getStockEmpty();
                    courseBeanOnClick = this.clickListener;
                    if (courseBeanOnClick == null) {
                        courseBeanOnClick = new CourseClickListener();
                        this.clickListener = courseBeanOnClick;
                    }
                    courseBeanOnClick.value = courseBean;
                    courseBeanHourText = courseBean.getHourText();
                    courseBeanBookPriceText = courseBean.getBookPriceText();
                    courseBeanPriceText = courseBean.getPriceText();
                    courseBeanRenewTimeText = courseBean.getRenewTimeText();
                    courseBeanVideoText = courseBean.getVideoText();
                    courseBeanHasClickListener = courseBean.getClickable();
                    courseBeanDateRange = courseBean.getDateRange();
                    courseBeanClassCode = courseBean.getClassCode();
                    courseBeanTitleText4 = courseBean.getTitleText4();
                    courseBeanRenewed = courseBean.getRenewed();
                    courseBeanHasBookPrice = courseBean.getHasBookPrice();
                } else {
                    courseBeanRenewed = false;
                    courseBeanHasBookPrice = false;
                    courseBeanClassCode = null;
                    courseBeanPriceText = null;
                    courseBeanRenewTimeText = null;
                    courseBeanHourText = null;
                    courseBeanBookPriceText = null;
                    courseBeanVideoText = null;
                    courseBeanHasClickListener = false;
                    courseBeanStockEmpty = false;
                    courseBeanDateRange = null;
                    courseBeanTitleText4 = null;
                    courseBeanOnClick = null;
                }
                if (beanDirty != 0) {
                    if (courseBeanStockEmpty) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (courseBeanHasClickListener) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (courseBeanRenewed) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (courseBeanHasBookPrice) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // subtitleView shows only when stock is empty. INVISIBLE rather than GONE keeps
                // its space in the layout when hidden.
                stockEmptyVisibility = courseBeanStockEmpty ? View.VISIBLE : View.INVISIBLE;
                // the price is hidden while it reads "pending"
                boolean pending = this.priceView.getResources().getString(R.string.pending).equals(courseBeanPriceText);
                boolean videoTextEmpty = TextUtils.isEmpty(courseBeanVideoText);
                // A clickable item shows iconView. A renewed item hides titleView, which carries
                // the renew-time text. teacherView holds the book-price text and is INVISIBLE when
                // there is no book price.
                iconVisibility = courseBeanHasClickListener ? View.VISIBLE : View.GONE;
                renewedVisibility = courseBeanRenewed ? View.GONE : View.VISIBLE;
                hasBookPriceVisibility = courseBeanHasBookPrice ? View.VISIBLE : View.INVISIBLE;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (pending) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (videoTextEmpty) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                pendingVisibility = pending ? View.INVISIBLE : View.VISIBLE;
                // videoTextVisibility starts as GONE, so null or empty video text hides countView,
                // and any other text shows it.
                if (!videoTextEmpty) {
                    videoTextVisibility = View.VISIBLE;
                }
            } else {
                renewedVisibility = 0;
                hasBookPriceVisibility = 0;
                courseBeanClassCode = null;
                courseBeanPriceText = null;
                pendingVisibility = 0;
                stockEmptyVisibility = 0;
                courseBeanRenewTimeText = null;
                courseBeanHourText = null;
                courseBeanBookPriceText = null;
                courseBeanVideoText = null;
                courseBeanHasClickListener = false;
                videoTextVisibility = 0;
                courseBeanDateRange = null;
                courseBeanTitleText4 = null;
                courseBeanOnClick = null;
                iconVisibility = 0;
            }
            boolean courseBeanClickEnabled;
            // Read outside the 0x5 branch because a 0x2-only pass still needs it to choose the
            // icon.
            if (courseBean != null) {
                courseBeanClickEnabled = courseBean.getSelectable();
            } else {
                courseBeanClickEnabled = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (courseBeanClickEnabled) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                }
            }
            courseBeanDisabled = !courseBeanClickEnabled;
            // 0x200000 is set only for a selectable item, and it gates the isChecked lookup below.
            // Under mask 0x7 this happens on check-only passes too.
            if ((dirtyFlags & 0x7L) != 0) {
                if (courseBeanDisabled) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Selectable items use yellow for price and status and content colours for date
                // and hours. Non-selectable items use text_gray for all four.
                priceColor = courseBeanClickEnabled ? getColorFromResource(priceView, R.color.color_yellow) : getColorFromResource(priceView, R.color.text_gray);
                dateColor = courseBeanClickEnabled ? getColorFromResource(dateView, R.color.text_content) : getColorFromResource(dateView, R.color.text_gray);
                contentColor = courseBeanClickEnabled ? getColorFromResource(contentView, R.color.text_content_secondary) : getColorFromResource(contentView, R.color.text_gray);
                statusColor = courseBeanClickEnabled ? getColorFromResource(statusView, R.color.color_yellow) : getColorFromResource(statusView, R.color.text_gray);
            } else {
                priceColor = 0;
                contentColor = 0;
                statusColor = 0;
                dateColor = 0;
            }
        } else {
            priceColor = 0;
            courseBeanOnClick = null;
            dateColor = 0;
            statusColor = 0;
            renewedVisibility = 0;
            courseBeanTitleText4 = null;
            iconVisibility = 0;
            courseBeanPriceText = null;
            pendingVisibility = 0;
            stockEmptyVisibility = 0;
            courseBeanRenewTimeText = null;
            courseBeanHasClickListener = false;
            contentColor = 0;
            courseBeanHourText = null;
            hasBookPriceVisibility = 0;
            courseBeanBookPriceText = null;
            courseBeanClassCode = null;
            courseBeanDisabled = false;
            courseBeanVideoText = null;
            videoTextVisibility = 0;
            courseBeanDateRange = null;
        }

        long enabledDirty = dirtyFlags & 0x200000L;
        Drawable courseBeanCheckingViewDrawableIcCh;
        if (enabledDirty != 0) {
            boolean courseBeanIsChecked;
            if (courseBean != null) {
                courseBeanIsChecked = courseBean.isChecked();
            } else {
                courseBeanIsChecked = false;
            }
            if (enabledDirty != 0) {
                if (courseBeanIsChecked) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Example: a selectable item that is checked takes ic_choose_check, and one that is
            // unchecked takes ic_choose.
            courseBeanCheckingViewDrawableIcCh = courseBeanIsChecked ? getDrawableFromResource(iconView, R.drawable.ic_choose_check) : getDrawableFromResource(iconView, R.drawable.ic_choose);
        } else {
            courseBeanCheckingViewDrawableIcCh = null;
        }
        long iconDirty = dirtyFlags & 0x7L;
        // Disabled overrides the choice above. A non-selectable item never sets 0x200000, so the
        // drawable is null here and is then replaced by ic_choose_disable.
        if (iconDirty != 0) {
            if (courseBeanDisabled) {
                courseBeanCheckingViewDrawableIcCh = getDrawableFromResource(iconView, R.drawable.ic_choose_disable);
            }
        } else {
            courseBeanCheckingViewDrawableIcCh = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            View rootLayout = this.rootLayout;
            rootLayout.setOnClickListener(courseBeanOnClick);
            // Must follow setOnClickListener, which marks the view clickable. This restores the
            // item's own clickable flag, so a non-clickable row keeps its listener but does not
            // treat taps as clicks.
            rootLayout.setClickable(courseBeanHasClickListener);
            this.iconView.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.titleView, courseBeanRenewTimeText);
            this.titleView.setVisibility(renewedVisibility);
            this.subtitleView.setVisibility(stockEmptyVisibility);
            TextViewBindingAdapter.setText(this.dateView, courseBeanTitleText4);
            this.dateView.setTextColor(dateColor);
            this.priceView.setTextColor(priceColor);
            this.priceView.setVisibility(pendingVisibility);
            TextViewBindingAdapter.setText(this.statusView, courseBeanPriceText);
            this.statusView.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.labelView, courseBeanClassCode);
            TextViewBindingAdapter.setText(this.teacherView, courseBeanBookPriceText);
            this.teacherView.setVisibility(hasBookPriceVisibility);
            TextViewBindingAdapter.setText(this.timeView, courseBeanDateRange);
            TextViewBindingAdapter.setText(this.contentView, courseBeanHourText);
            this.contentView.setTextColor(contentColor);
            TextViewBindingAdapter.setText(this.countView, courseBeanVideoText);
            this.countView.setVisibility(videoTextVisibility);
        }
        if (iconDirty != 0) {
            // Set for any of 0x1, 0x2 or 0x4, so a check-only change replaces just the image.
            this.iconView.setImageDrawable(courseBeanCheckingViewDrawableIcCh);
        }
    }

    /**
     * Forwards each row click to the item's click method along with the tapped view.
     */
    public static class CourseClickListener implements android.view.View.OnClickListener{
        public ClassDetailChildItem value;

        @Override
        public void onClick(android.view.View arg0) {
            value.click(arg0);
        }
    }
}
