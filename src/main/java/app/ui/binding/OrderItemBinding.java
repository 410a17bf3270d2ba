/*
 * Binds one order row's views to an OrderItemViewModel. setItem registers the model, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later reads and clears the shared mDirtyFlags
 * under the object lock and writes only the view groups whose bits are set. Model property
 * callbacks reach onFieldChange and set narrower bits, so only the matching views refresh. The
 * order state picks the header colour, the text colours, the button and footer visibility and the
 * status string through a chain of derived bits. Three reusable listeners open a pay dialog,
 * forward the cancel click, or open order details.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.binding2.BindingDialogFragment;
import app.base.RequestUtils;
import app.order.cart.ConfirmCancelDialog;
import app.order.cart.OpenOrderDetailAction;
import app.order.cart.OrderItemViewModel;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.order.OrderDetailActivity;
import com.talmedor.activity.order.PayResultActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.UKOrder;
import com.talmedor.bean.order.Order;
import com.talmedor.comment.view.RectContainer;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * The bound OrderItemViewModel is kept in the inherited model field, which setItem writes and
 * executeBindings reads.
 */
public class OrderItemBinding extends StatusBinding3 {
    /**
     * Each listener is created on the first bind with a non-null model and then reused; a later
     * rebind only replaces its value.
     */
    public OrderClickListener orderClickListener;
    public ViewClickListener viewClickListener;
    public PayClickListener payClickListener;

    /**
     * Pending update bits: 0x1 means the model was replaced or changed as a whole,
     * 0x2/0x4/0x8/0x10 mean single property changes, and 0x20 comes from invalidateAll. Higher
     * bits are set only on the local copy inside executeBindings, where they pick state branches.
     * The field starts at -1, but the constructor overwrites it with 0x20.
     */
    public long mDirtyFlags = -1L;
    public final RectContainer rectContainer;
    public final RelativeLayout headerLayout;
    public final TextView countView;
    public final TextView countText;
    public final TextView titleText;
    public final LinearLayout buttonsLayout;
    public final Button cancelButton;
    public final Button payButton;
    public final TextView statusText;
    public final TextView stateText;
    public final TextView priceText;
    public final LinearLayout footerLayout;
    public final TextView timeText;
    public final TextView remarkText;
    public final TextView amountText;
    public final LinearLayout tagsLayout;

    public OrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // mapBindings gathers the layout's 16 bound views into an array by binding index, so each
        // cast below must match that view's index and type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, null, null);
        this.rectContainer = (RectContainer) bindings[0];
        // Clears the binding tag that the layout put on the view once the view has been mapped.
        this.rectContainer.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.countView = (TextView) bindings[10];
        this.countView.setTag(null);
        this.countText = (TextView) bindings[11];
        this.countText.setTag(null);
        this.titleText = (TextView) bindings[12];
        this.titleText.setTag(null);
        this.buttonsLayout = (LinearLayout) bindings[13];
        this.buttonsLayout.setTag(null);
        this.cancelButton = (Button) bindings[14];
        this.cancelButton.setTag(null);
        this.payButton = (Button) bindings[15];
        this.payButton.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.stateText = (TextView) bindings[3];
        this.stateText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        this.remarkText = (TextView) bindings[7];
        this.remarkText.setTag(null);
        this.amountText = (TextView) bindings[8];
        this.amountText.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[9];
        this.tagsLayout.setTag(null);

        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);

        // Marks every group dirty through bit 0x20 and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Registers the model as observed field 0 so its property changes arrive in onFieldChange,
     * stores it, then sets bit 0x1 and schedules a rebind; the views themselves change only when
     * executeBindings runs.
     */
    public void setItem(OrderItemViewModel item) {
        updateRegistration(0, item);
        this.model = item;
        // Every read and write of mDirtyFlags holds the object lock, so a bit set while a rebind
        // is in progress is not lost when executeBindings resets the field.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Takes the pending bits, derives every displayed value only for the dirty groups, resolves
     * the status string through derived bits, then writes the views group by group.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing in one locked step means any bit set after this point starts a
            // later pass and is never cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        OrderItemViewModel item = this.model;
        boolean refund = false;
        int priceTextColor;
        int stateTextColor;
        String itemAmountText;
        int statusTextColor;
        boolean paying;
        String itemTimeText;
        String countString;
        String itemRemarkText;
        PayClickListener payClickListener;
        int countVisible;
        String itemTitleText;
        ViewClickListener viewClickListener;
        OrderClickListener orderClickListener;
        int payButtonVisible;
        int headerColor;
        ArrayList itemItems;
        String itemStateText;
        int state;
        String itemStatusText;
        int buttonsVisible;

        // 0x3f is the union of every bit that setItem, property callbacks and invalidateAll can
        // set. Without any of them all values stay empty, and none of the write blocks below runs,
        // because each one tests a mask inside 0x3f.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x21 (model replaced or invalidateAll) covers the texts, the count badge, the
            // listeners and the tag list.
            long itemDirty = dirtyFlags & 0x21L;
            if (itemDirty != 0L) {
                int itemCount;
                boolean itemPayable;
                if (item != null) {
                    itemCount = item.getItemCount();
                    // The getters feed views whose names differ: the order number goes to
                    // statusText, the price text to titleText and the creation time to stateText.
                    itemStatusText = item.getOrderNoText();
                    orderClickListener = this.orderClickListener;
                    if (orderClickListener == null) {
                        orderClickListener = new OrderClickListener();
                        this.orderClickListener = orderClickListener;
                    }
                    // The same listener object is kept across rebinds; only its target item is
                    // swapped here.
                    orderClickListener.value = item;
                    itemTitleText = item.getPriceText();
                    itemStateText = item.getCreateTimeText();
                    itemPayable = item.getPayable();
                    viewClickListener = this.viewClickListener;
                    if (viewClickListener == null) {
                        viewClickListener = new ViewClickListener();
                        this.viewClickListener = viewClickListener;
                    }
                    viewClickListener.value = item;
                    payClickListener = this.payClickListener;
                    if (payClickListener == null) {
                        payClickListener = new PayClickListener();
                        this.payClickListener = payClickListener;
                    }
                    payClickListener.value = item;
                    itemItems = item.getItems();
                } else {
                    // With a null model every text and listener is null, the count is 0 and the
                    // pay flag is false, which hides the pay button and the count badge.
                    itemItems = null;
                    viewClickListener = null;
                    itemTitleText = null;
                    itemStateText = null;
                    payClickListener = null;
                    itemStatusText = null;
                    orderClickListener = null;
                    itemPayable = false;
                    itemCount = 0;
                }
                if (itemDirty != 0L) {
                    dirtyFlags |= itemPayable ? 0x80000L : 0x40000L;
                }
                // The count badge shows only for more than three items. For example, 4 items give
                // VISIBLE with text "4", while 3 items hide the badge and countText still shows
                // "3".
                boolean manyItems = itemCount > 3;
                countString = String.valueOf(itemCount);
                payButtonVisible = itemPayable ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= manyItems ? 0x2000000L : 0x1000000L;
                }
                countVisible = manyItems ? View.VISIBLE : View.GONE;
            } else {
                itemItems = null;
                countString = null;
                viewClickListener = null;
                itemTitleText = null;
                itemStateText = null;
                payClickListener = null;
                itemStatusText = null;
                orderClickListener = null;
                countVisible = 0;
                payButtonVisible = 0;
            }

            // 0x29 adds bit 0x8, which is set by property id 221, so that change or a full refresh
            // rereads the student name shown in remarkText.
            if ((dirtyFlags & 0x29L) != 0L && item != null) {
                itemRemarkText = item.getStudentName();
            } else {
                itemRemarkText = null;
            }

            // 0x23 adds bit 0x2, which is set by property id 212, to the full refresh; this group
            // drives the colours, the buttons and footer visibility and the status string.
            long stateDirty = dirtyFlags & 0x23L;
            if (stateDirty != 0L) {
                if (item != null) {
                    state = item.getState();
                } else {
                    state = 0;
                }
                // State 0 counts as paying; a null model also yields state 0 and is shown as
                // paying.
                paying = state == 0;
                if (stateDirty != 0L) {
                    if (paying) {
                        dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x200000L | 0x8000000L | 0x20000000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x1000L | 0x4000L | 0x100000L | 0x4000000L | 0x10000000L;
                    }
                }
                // Paying rows use white text on a header in the them colour; every other state
                // uses gray text on the space colour.
                priceTextColor = ViewDataBinding.getColorFromResource(this.priceText,
                        paying ? R.color.text_white : R.color.text_gray);
                stateTextColor = ViewDataBinding.getColorFromResource(this.stateText,
                        paying ? R.color.text_white : R.color.text_gray);
                if (paying) {
                    headerColor = ViewDataBinding.getColorFromResource(this.headerLayout, R.color.them);
                } else {
                    headerColor = ViewDataBinding.getColorFromResource(this.headerLayout, R.color.space);
                }
                if (paying) {
                    statusTextColor = ViewDataBinding.getColorFromResource(this.statusText, R.color.text_white);
                } else {
                    statusTextColor = ViewDataBinding.getColorFromResource(this.statusText, R.color.text_gray);
                }
                // The same visibility value is later applied to both buttonsLayout and
                // footerLayout, so both show only while paying.
                buttonsVisible = paying ? View.VISIBLE : View.GONE;
            } else {
                statusTextColor = 0;
                state = 0;
                buttonsVisible = 0;
                paying = false;
                priceTextColor = 0;
                stateTextColor = 0;
                headerColor = 0;
            }

            // 0x25 adds bit 0x4, which is set by property id 245, so the countdown text in
            // timeText can refresh on its own.
            if ((dirtyFlags & 0x25L) != 0L && item != null) {
                itemTimeText = item.getCountdownText();
            } else {
                itemTimeText = null;
            }

            // 0x31 adds bit 0x10, which is set by property id 222, so the mobile text in
            // amountText refreshes on its own.
            if ((dirtyFlags & 0x31L) != 0L && item != null) {
                itemAmountText = item.getMobile();
            } else {
                itemAmountText = null;
            }
        } else {
            itemStatusText = null;
            itemItems = null;
            countString = null;
            orderClickListener = null;
            viewClickListener = null;
            itemTitleText = null;
            itemStateText = null;
            payClickListener = null;
            itemAmountText = null;
            itemRemarkText = null;
            itemTimeText = null;
            buttonsVisible = 0;
            countVisible = 0;
            headerColor = 0;
            payButtonVisible = 0;
            state = 0;
            paying = false;
            statusTextColor = 0;
            priceTextColor = 0;
            stateTextColor = 0;
        }

        // state 0: paying, 1: paid, 2: cancelled, 3: timed out, 4 and 5: refund, otherwise other
        long paidDirty = dirtyFlags & 0x100L;
        boolean paid;
        // The state is tested as a chain. Each test runs only if its bit (0x100, 0x400,
        // 0x40000000, 0x40) is set, and only the false branch of the test before sets that bit;
        // 0x100 itself comes from the not-paying branch above. For example, state 2 fails the paid
        // test, sets 0x400, passes the cancelled test and stops there.
        if (paidDirty != 0L) {
            if (item != null) {
                state = item.getState();
            }
            paid = state == 1;
            if (paidDirty != 0L) {
                dirtyFlags |= paid ? 0x800L : 0x400L;
            }
        } else {
            paid = false;
        }

        long cancelledDirty = dirtyFlags & 0x400L;
        boolean cancelled;
        if (cancelledDirty != 0L) {
            if (item != null) {
                state = item.getState();
            }
            cancelled = state == 2;
            if (cancelledDirty != 0L) {
                dirtyFlags |= cancelled ? 0x80000000L : 0x40000000L;
            }
        } else {
            cancelled = false;
        }

        long timedOutDirty = dirtyFlags & 0x40000000L;
        boolean timedOut;
        if (timedOutDirty != 0L) {
            if (item != null) {
                state = item.getState();
            }
            timedOut = state == 3;
            if (timedOutDirty != 0L) {
                dirtyFlags |= timedOut ? 0x80L : 0x40L;
            }
        } else {
            timedOut = false;
        }

        long stateFourDirty = dirtyFlags & 0x40L;
        boolean stateFour;
        if (stateFourDirty != 0L) {
            state = item != null ? item.getState() : state;
            stateFour = state == 4;
            if (stateFourDirty != 0L) {
                dirtyFlags |= stateFour ? 0x800000L : 0x400000L;
            }
        } else {
            stateFour = false;
        }

        // State 5 is taken as refund only after state 4 has been ruled out, which is when bit
        // 0x400000 is set.
        if ((dirtyFlags & 0x400000L) != 0L && state == 5) {
            refund = true;
        }

        // Deepest link, reached only for states other than 0 to 3: state 4 or 5 gives
        // order_refund, and state 7, for example, gives order_other.
        long refundDirty = dirtyFlags & 0x40L;
        String stateString;
        if (refundDirty != 0L) {
            if (stateFour) {
                refund = true;
            }
            if (refundDirty != 0L) {
                dirtyFlags |= refund ? 0x20000L : 0x10000L;
            }
            // The strings come from priceText's resources because priceText is the view that shows
            // the status.
            stateString = this.priceText.getResources().getString(refund ? R.string.order_refund : R.string.order_other);
        } else {
            stateString = null;
        }
        // The links are applied from the deepest to the shallowest. A link whose bit is unset
        // clears the string, and the nearest shallower link with its bit set decides the string
        // instead. For state 3: 0x40 is unset, giving null; 0x40000000 is set and timedOut is
        // true, giving order_time_out; the 0x400 and 0x100 links keep that value because cancelled
        // and paid are false.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (timedOut) {
                stateString = this.priceText.getResources().getString(R.string.order_time_out);
            }
        } else {
            stateString = null;
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            if (cancelled) {
                stateString = this.priceText.getResources().getString(R.string.order_cancel);
            }
        } else {
            stateString = null;
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            if (paid) {
                stateString = this.priceText.getResources().getString(R.string.order_paid);
            }
        } else {
            stateString = null;
        }
        // When no state bit is pending the string is null, but it is then never written, because
        // priceText is updated only in the block guarded by the same mask.
        long stateChanged = dirtyFlags & 0x23L;
        if (stateChanged != 0L) {
            if (paying) {
                stateString = this.priceText.getResources().getString(R.string.order_paying);
            }
        } else {
            stateString = null;
        }

        if ((dirtyFlags & 0x21L) != 0L) {
            // Clicks go through the debounced helper; a null model passes null listeners here.
            ViewUtils.setDebouncedClickListener(this.rectContainer, orderClickListener);
            this.countView.setVisibility(countVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitleText);
            ViewUtils.setDebouncedClickListener(this.cancelButton, viewClickListener);
            ViewUtils.setDebouncedClickListener(this.payButton, payClickListener);
            this.payButton.setVisibility(payButtonVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, itemStateText);
            // The model's item list is handed with tagsLayout to app.dialog.ViewUtils.inflateItems
            // on every full refresh.
            app.dialog.ViewUtils.inflateItems(this.tagsLayout, itemItems);
        }

        if (stateChanged != 0L) {
            // A new ColorDrawable is built on each state refresh from the resolved header colour.
            this.headerLayout.setBackground(new ColorDrawable(headerColor));
            this.buttonsLayout.setVisibility(buttonsVisible);
            this.statusText.setTextColor(statusTextColor);
            this.stateText.setTextColor(stateTextColor);
            // priceText shows the resolved status string, not a price, and its colour follows the
            // paying flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, stateString);
            this.priceText.setTextColor(priceTextColor);
            this.footerLayout.setVisibility(buttonsVisible);
        }

        if ((dirtyFlags & 0x25L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemTimeText);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, itemRemarkText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemAmountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateFieldIfChanged(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((OrderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Maps a model property id to its dirty bit: 0 (whole model) to 0x1, 212 to 0x2 (state group),
     * 245 to 0x4 (timeText), 221 to 0x8 (remarkText), 222 to 0x10 (amountText). Returning true
     * lets ViewDataBinding request a rebind; an unknown id returns false and schedules nothing.
     */
    public final boolean updateFieldIfChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 212:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 245:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 221:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 222:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Pay button handler: for a payable item it wraps a ConfirmCancelDialog with
     * AppUtils.bindingDialog and shows it on the item's activity. It does nothing for a
     * non-payable item and throws NullPointerException when the activity is missing.
     */
    public static class PayClickListener implements View.OnClickListener {
        /**
         * Set on every full refresh just before the listener is attached, so it always points at
         * the row's current model.
         */
        public OrderItemViewModel value;

        @Override
        public void onClick(View view) {
            OrderItemViewModel item = this.value;
            if (item.getPayable()) {
                BindingDialogFragment dialog = AppUtils.bindingDialog(new ConfirmCancelDialog(item));
                BaseActivity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                dialog.show(activity);
            }
        }
    }

    /**
     * Attached to cancelButton; it forwards the click to the item's onSubmitClick.
     */
    public static class ViewClickListener implements View.OnClickListener {
        public OrderItemViewModel value;

        @Override
        public void onClick(View view) {
            value.onSubmitClick(view);
        }
    }

    /**
     * Row click. Payable items with source type 2 are checked first through
     * RequestUtils.getSpecialOfferDetail with OpenOrderDetailAction. Any other or missing type opens
     * the detail screen directly. Non-payable items open the detail screen for their UKOrder.
     */
    public static class OrderClickListener implements View.OnClickListener {
        public OrderItemViewModel value;

        @Override
        public void onClick(View view) {
            OrderItemViewModel item = value;
            if (item.getPayable()) {
                Order order = item.getOrder();
                Integer sourceType;
                if (order != null) {
                    sourceType = order.getSourceType();
                } else {
                    sourceType = null;
                }
                // Used as the order id whenever getOrderId returns null, so the launcher and the
                // request never receive a null id.
                String emptyId = "";
                // A null sourceType, which includes a null order, takes the direct-open branch;
                // there a null order then throws at the order check. Only a source type of exactly
                // 2 takes the request path.
                if (sourceType == null || sourceType.intValue() != 2) {
                    OrderDetailActivity.Companion launcher = OrderDetailActivity.Companion;
                    BaseActivity activity = item.activity;
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    Order detailOrder = item.getOrder();
                    if (detailOrder == null) {
                        throw new NullPointerException();
                    }
                    String orderId = detailOrder.getOrderId();
                    launcher.openOrderDetail(activity, orderId != null ? orderId : emptyId);
                } else {
                    BaseActivity activity = item.activity;
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    Order detailOrder = item.getOrder();
                    if (detailOrder == null) {
                        throw new NullPointerException();
                    }
                    String orderId = detailOrder.getOrderId();
                    RequestUtils.getSpecialOfferDetail(activity, orderId != null ? orderId : emptyId,
                            new OpenOrderDetailAction(item));
                }
            } else {
                Activity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                UKOrder ukOrder = item.getUkOrder();
                if (ukOrder == null) {
                    throw new NullPointerException();
                }
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                // The order and special extras are set explicitly to null, and the UKOrder goes
                // under "ukOrder".
                intent.putExtra("order", (Serializable) null);
                intent.putExtra("special", (Serializable) null);
                intent.putExtra("ukOrder", ukOrder);
                activity.startActivity(intent);
                // When the host is PayResultActivity, that screen is finished after the detail
                // screen starts, so back navigation does not return to it.
                if (activity instanceof PayResultActivity) {
                    activity.finish();
                }
            }
        }
    }
}
