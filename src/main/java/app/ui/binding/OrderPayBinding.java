/*
 * Binds an OrderDetailViewModel to an order-payment screen that includes a common title and an
 * order-pay bar. setModel observes the model as slot 0, and onFieldChange turns property changes
 * into dirty bits. executeBindings snapshots those bits and reads the model. It ORs extra high
 * bits into its local copy to chain a series of status tests that choose the remark text. It then
 * writes only the views whose masks match and flushes both included bindings. A lazily created
 * ClickHandler holds the current model and is attached to the button layout.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.MainActivity;
import com.talmedor.activity.home.SelectClassActivity;
import com.talmedor.app.student.R;

import app.share.databinding.CommonTitleBinding;
import app.order.cart.OrderDetailViewModel;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class OrderPayBinding extends InfoTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 25 slots: common_title goes into slot 22 under the root in slot 0, and
        // layout_order_pay into slot 23 under the header layout in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(
            0, new String[] {"common_title"},
                new int[] {22},
                new int[] {R.layout.common_title});
        sIncludes.setIncludes(
            1, new String[] {"layout_order_pay"},
                new int[] {23},
                new int[] {R.layout.layout_order_pay});
        // The tip view has no binding expression of its own, so it is found by its id, R.id.tvTip,
        // and placed in slot 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTip, 24);
    }
    // views
    @NonNull
    public final CommonTitleBinding commonTitle;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText3;
    @NonNull
    public final TextView subtitleText3;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ScoreItemBinding orderPayBar;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView remarkText;
    // listeners
    @Nullable
    public ClickHandler clickHandler;

    public OrderPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private OrderPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field. The five views after it, including the id-found view in slot 24, are
        // handed to the parent binding class to store.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[24]
            , (TextView) bindings[21]
            );
        // Both included layouts are linked to this binding as children.
        this.commonTitle = (CommonTitleBinding) bindings[22];
        setContainedBinding(this.commonTitle);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.titleText3 = (TextView) bindings[10];
        this.titleText3.setTag(null);
        this.subtitleText3 = (TextView) bindings[11];
        this.subtitleText3.setTag(null);
        this.statusLayout = (LinearLayout) bindings[12];
        this.statusLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[13];
        this.infoLayout.setTag(null);
        // Slot 23 is the layout_order_pay include, typed here as a ScoreItemBinding.
        this.orderPayBar = (ScoreItemBinding) bindings[23];
        setContainedBinding(this.orderPayBar);
        this.dateText = (TextView) bindings[15];
        this.dateText.setTag(null);
        this.priceText = (TextView) bindings[18];
        this.priceText.setTag(null);
        this.timeText = (TextView) bindings[19];
        this.timeText.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.amountText = (TextView) bindings[20];
        this.amountText.setTag(null);
        this.tipText = (TextView) bindings[3];
        this.tipText.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[4];
        this.buttonLayout.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.extraLayout = (LinearLayout) bindings[6];
        this.extraLayout.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        this.phoneText = (TextView) bindings[8];
        this.phoneText.setTag(null);
        this.remarkText = (TextView) bindings[9];
        this.remarkText.setTag(null);
        // The views kept by the parent class also came from tagged slots, so their tags are
        // cleared the same way.
        this.layoutRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // The first pass then computes every view; with no model yet, this counts as status 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask, and both includes are invalidated as well, so the
                // next pass rewrites everything.
                mDirtyFlags = 0x20L;
        }
        commonTitle.invalidateAll();
        orderPayBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding or either include has bits set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        if (orderPayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.detail is accepted; any other id returns false.
        if (BR.detail == variableId) {
            setModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable OrderDetailViewModel Model) {
        // Observes the new model in slot 0. Bit 0x1 is part of every mask, so a replaced model
        // refreshes all views.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same lifecycle owner.
        orderPayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; a true result makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
        }
        return false;
    }
    /**
     * The property bits are _all 0x1, status 0x2, validity 0x4, studentName 0x8 and studentPhone
     * 0x10. Each mask in executeBindings is 0x20 | 0x1 plus at most one of them, for example 0x23
     * for status and 0x25 for validity.
     */
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.validity) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.studentName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.studentPhone) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are cleared under the lock, so changes made during this pass mark the next
        // one. Bits from 0x40 upward are only ORed into this local copy. They carry decisions from
        // one step of the pass to the next and never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderDetailViewModel model = this.model;
        boolean isRefund = false;
        float scrollPaddingBottom;
        int discountVisibility;
        ArrayList items;
        String title;
        int tipVisibility;
        String subtitle;
        String couponText;
        boolean isPaying;
        int infoVisibility;
        boolean isTimeout;
        String validityText;
        int receiptsVisibility;
        int noteVisibility;
        int normalOrderVisibility;
        int buttonVisibility;
        String receiptsText;
        String noteText;
        String discountText;
        String totalPriceText;
        String textbookText;
        String orderNo;
        int status;
        ClickHandler handler;
        // With none of the six bits set, the model is not read and every value keeps a default.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Mask 0x21, a full refresh or a new model, refreshes all order texts, the item list
            // and the click handler together.
            if ((dirtyFlags & 0x21L) != 0L) {
                boolean isNormalOrder;
                if (model != null) {
                    textbookText = model.getTextbookText();
                    receiptsText = model.getReceiptsText();
                    totalPriceText = model.getTotalPriceText();
                    orderNo = model.getOrderNoText();
                    noteText = model.getCreateTimeText();
                    couponText = model.getCouponText();
                    // The handler is created once and then reused. Each pass points it at the
                    // current model, so a click sees the latest one.
                    handler = clickHandler;
                    if (handler == null) {
                        handler = new ClickHandler();
                        clickHandler = handler;
                    }
                    handler.order = model;
                    isNormalOrder = model.isNormalOrder();
                    items = model.getItems();
                    discountText = model.getDiscountText();
                } else {
                    // Without a model there is no handler, and the order counts as not normal, so
                    // infoLayout is shown and the normal-order views are hidden.
                    items = null;
                    discountText = null;
                    receiptsText = null;
                    totalPriceText = null;
                    textbookText = null;
                    orderNo = null;
                    noteText = null;
                    couponText = null;
                    handler = null;
                    isNormalOrder = false;
                }
                if (isNormalOrder) {
                    dirtyFlags |= 0x800L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x4000000L;
                }
                // TextUtils.isEmpty is true for both null and an empty string, so a missing text
                // hides its view; for example, an empty discountText makes amountText and
                // layoutRoot GONE.
                boolean receiptsEmpty = TextUtils.isEmpty(receiptsText);
                boolean noteEmpty = TextUtils.isEmpty(noteText);
                normalOrderVisibility = isNormalOrder ? View.VISIBLE : View.GONE;
                infoVisibility = isNormalOrder ? View.GONE : View.VISIBLE;
                boolean discountEmpty = TextUtils.isEmpty(discountText);
                dirtyFlags |= receiptsEmpty ? 0x200000L : 0x100000L;
                dirtyFlags |= noteEmpty ? 0x20000L : 0x10000L;
                dirtyFlags |= discountEmpty ? 0x2000000000L : 0x1000000000L;
                receiptsVisibility = receiptsEmpty ? View.GONE : View.VISIBLE;
                noteVisibility = noteEmpty ? View.GONE : View.VISIBLE;
                discountVisibility = discountEmpty ? View.GONE : View.VISIBLE;
            } else {
                items = null;
                discountText = null;
                receiptsText = null;
                totalPriceText = null;
                textbookText = null;
                orderNo = null;
                noteText = null;
                couponText = null;
                handler = null;
                receiptsVisibility = View.VISIBLE;
                noteVisibility = View.VISIBLE;
                infoVisibility = View.VISIBLE;
                normalOrderVisibility = View.VISIBLE;
                discountVisibility = View.VISIBLE;
            }
            // getStudentName feeds titleText3 when the studentName bit, a new model or a full
            // refresh is set.
            if ((dirtyFlags & 0x29L) != 0L && model != null) {
                // read model.title
                title = model.getStudentName();
            } else {
                title = null;
            }
            // The status mask is 0x23. A null model is read as status 0, which means paying.
            if ((dirtyFlags & 0x23L) != 0L) {
                if (model != null) {
                    // read model.selectedPosition
                    status = model.getState();
                } else {
                    status = 0;
                }
                // Status 0 means paying and 3 means timed out. Only a status other than 0 sets
                // 0x40000000 and 0x100000000, and those two bits start the status chain below.
                isPaying = status == 0;
                isTimeout = status == 3;
                if (isPaying) {
                    dirtyFlags |= 0x800000L | 0x20000000L | 0x80000000L | 0x200000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x10000000L | 0x40000000L | 0x100000000L;
                }
                if ((dirtyFlags & 0x40000L) != 0L) {
                    dirtyFlags |= isTimeout ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x23L) != 0L) {
                    dirtyFlags |= isTimeout ? 0x2000000L : 0x1000000L;
                }
                // While paying, the tip is visible and the scroll view gets size_140 bottom
                // padding. Otherwise the tip is GONE and the padding is size_0. The button layout
                // is shown only when the order timed out; for example, status 3 gives tip GONE,
                // padding size_0 and button VISIBLE.
                tipVisibility = isPaying ? View.VISIBLE : View.GONE;
                scrollPaddingBottom = scrollView.getResources().getDimension(isPaying ? R.dimen.size_140 : R.dimen.size_0);
                buttonVisibility = isTimeout ? View.VISIBLE : View.GONE;
            } else {
                buttonVisibility = View.VISIBLE;
                status = 0;
                isTimeout = false;
                isPaying = false;
                scrollPaddingBottom = 0.0F;
                tipVisibility = View.VISIBLE;
            }
            // getMobile feeds subtitleText3 when the studentPhone bit, a new model or a full
            // refresh is set.
            if ((dirtyFlags & 0x31L) != 0L && model != null) {
                // read model.subtitle
                subtitle = model.getMobile();
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x25L) != 0L) {
                String validityDate;
                if (model != null) {
                    // read model.validityDate
                    validityDate = model.getCountdownText();
                } else {
                    validityDate = null;
                }
                // The countdown text is formatted into R.string.order_validity_string for tipText;
                // with a null model the argument is null.
                validityText = tipText.getResources().getString(R.string.order_validity_string, validityDate);
            } else {
                validityText = null;
            }
        } else {
            // No bit in the six-bit range is set, so every value defaults and every write below is
            // skipped, since each write is gated by one of those masks.
            orderNo = null;
            items = null;
            handler = null;
            noteText = null;
            discountText = null;
            totalPriceText = null;
            textbookText = null;
            validityText = null;
            subtitle = null;
            title = null;
            couponText = null;
            receiptsText = null;
            normalOrderVisibility = View.VISIBLE;
            receiptsVisibility = View.VISIBLE;
            noteVisibility = View.VISIBLE;
            discountVisibility = View.VISIBLE;
            infoVisibility = View.VISIBLE;
            buttonVisibility = View.VISIBLE;
            isTimeout = false;
            scrollPaddingBottom = 0.0F;
            isPaying = false;
            status = 0;
            tipVisibility = View.VISIBLE;
        }

        // status: 0 paying, 1 paid, 2 cancelled, 3 timed out, 4 and 5 refund, anything else "other"
        boolean isPaid;
        // Each test in this chain runs only when the one before it failed, which it signals with
        // its "false" bit. Not paid sets 0x40 for the cancelled test, not cancelled sets 0x40000
        // for the timeout test, and not timed out sets 0x1000 for the refund tests.
        if ((dirtyFlags & 0x140000000L) != 0L) {
            if (model != null) {
                // Each step of the chain rereads getState from the model.
                status = model.getState();
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                isPaid = status == 1;
                dirtyFlags |= isPaid ? 0x80L : 0x40L;
            } else {
                isPaid = false;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                isTimeout = status == 3;
                if ((dirtyFlags & 0x40000L) != 0L) {
                    dirtyFlags |= isTimeout ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x23L) != 0L) {
                    dirtyFlags |= isTimeout ? 0x2000000L : 0x1000000L;
                }
            }
        } else {
            isPaid = false;
        }
        int extraVisibility;
        if ((dirtyFlags & 0x23L) != 0L) {
            // The extra layout is hidden while paying or after a timeout.
            boolean hideExtra = isPaying || isTimeout;
            dirtyFlags |= hideExtra ? 0x800000000L : 0x400000000L;
            extraVisibility = hideExtra ? View.GONE : View.VISIBLE;
        } else {
            extraVisibility = View.VISIBLE;
        }
        boolean isCanceled;
        if ((dirtyFlags & 0x40L) != 0L) {
            if (model != null) {
                status = model.getState();
            }
            isCanceled = status == 2;
            dirtyFlags |= isCanceled ? 0x80000L : 0x40000L;
        } else {
            isCanceled = false;
        }
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (model != null) {
                status = model.getState();
            }
            isTimeout = status == 3;
            dirtyFlags |= isTimeout ? 0x2000L : 0x1000L;
            if ((dirtyFlags & 0x23L) != 0L) {
                dirtyFlags |= isTimeout ? 0x2000000L : 0x1000000L;
            }
        }
        boolean isRefunding;
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (model != null) {
                status = model.getState();
            }
            isRefunding = status == 4;
            dirtyFlags |= isRefunding ? 0x200L : 0x100L;
        } else {
            isRefunding = false;
        }
        // 0x100 is set only when the status is not 4, so status 5 also counts as a refund.
        if ((dirtyFlags & 0x100L) != 0L && status == 5) {
            isRefund = true;
        }
        String statusText;
        // Reached only for statuses other than 0, 1, 2 and 3. Statuses 4 and 5 give order_refund,
        // and any other value gives order_other.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (isRefunding) {
                isRefund = true;
            }
            dirtyFlags |= isRefund ? 0x8000L : 0x4000L;
            statusText = remarkText.getResources().getString(isRefund ? R.string.order_refund : R.string.order_other);
        } else {
            statusText = null;
        }
        // The next three steps rewrite statusText in chain order. A step whose bit is unset clears
        // the text, because that bit stays unset only when an earlier test matched. A later step
        // then supplies the right string. For example, with status 1, 0x40000 and 0x40 are unset,
        // so the text is cleared twice; 0x40000000 is set and isPaid gives order_paid.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (isTimeout) {
                statusText = remarkText.getResources().getString(R.string.order_time_out);
            }
        } else {
            statusText = null;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            if (isCanceled) {
                statusText = remarkText.getResources().getString(R.string.order_cancel);
            }
        } else {
            statusText = null;
        }
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (isPaid) {
                statusText = remarkText.getResources().getString(R.string.order_paid);
            }
        } else {
            statusText = null;
        }
        long statusFlags = dirtyFlags & 0x23L;
        // While paying, no status chain runs, so the remark shows order_paying; otherwise it shows
        // the text the chain chose.
        String remarkValue = statusFlags != 0L
                ? (isPaying ? remarkText.getResources().getString(R.string.order_paying) : statusText)
                : null;

        // Items are inflated into both statusLayout and infoLayout, and isNormalOrder decides
        // which of the two is visible. The inflate helper comes from the dialog package, while the
        // click helper is the imported common ViewUtils.
        if ((dirtyFlags & 0x21L) != 0) {
            this.commonTitle.setViewModel(model);
            app.dialog.ViewUtils.inflateItems(this.statusLayout, items);
            this.statusLayout.setVisibility(normalOrderVisibility);
            app.dialog.ViewUtils.inflateItems(this.infoLayout, items);
            this.infoLayout.setVisibility(infoVisibility);
            this.orderPayBar.setScore(model);
            this.dateText.setVisibility(receiptsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, discountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, noteText);
            this.timeText.setVisibility(noteVisibility);
            this.amountText.setVisibility(discountVisibility);
            // The handler passed here is null when there is no model.
            ViewUtils.setDebouncedClickListener(this.buttonLayout, handler);
            this.nameText.setVisibility(normalOrderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, orderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, textbookText);
            // The inherited layoutRoot follows the discount visibility, just as amountText does.
            this.layoutRoot.setVisibility(discountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, totalPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, receiptsText);
            this.subtitleText.setVisibility(receiptsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, couponText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, title);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText3, subtitle);
        }
        // Scroll padding, tip, button, extra layout and remark all depend on status, so they share
        // the 0x23 mask.
        if (statusFlags != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.scrollView, scrollPaddingBottom);
            this.tipText.setVisibility(tipVisibility);
            this.buttonLayout.setVisibility(buttonVisibility);
            this.extraLayout.setVisibility(extraVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, remarkValue);
        }
        // tipText's visibility follows the status, but its text follows the validity bit 0x4, so a
        // countdown change rewrites only the text.
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, validityText);
        }

        // Both included bindings run their pending work after this binding's views are written.
        executeBindingsOn(commonTitle);
        executeBindingsOn(orderPayBar);
    }
    // Listener Stub Implementations
    public  static  class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Set on each model pass before the listener is attached; onClick dereferences it, so it
         * must be non-null when a click arrives.
         */
        public OrderDetailViewModel order;

        @Override
        public void onClick(View arg0) {
            // With the model's activity present, it starts MainActivity and then calls
            // SelectClassActivity.Companion.startForCurrentCity with that activity. Without one,
            // the click throws NullPointerException.
            BaseActivity act = this.order.activity;
            if (act != null) {
                act.startActivity(MainActivity.class);
                SelectClassActivity.Companion.startForCurrentCity(this.order.activity);
            } else {
                throw new NullPointerException();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
