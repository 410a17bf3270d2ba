/*
 * Binds an order-creation screen to an OrderCreate model: a title include, a payment include, a
 * student picker, a coupon entry and several price lines. setOrderCreate registers the model in
 * slot 0, and onOrderCreateChanged maps each reported field id to one dirty bit. executeBindings
 * takes and clears the bits, recomputes only the values whose mask overlaps them, and applies
 * those values to views and includes. Every mask contains 0x1 (new model) and 0x100
 * (invalidateAll), so a new model or a full refresh updates everything. The two nested click
 * listeners are kept as single instances whose value is pointed at the current model on each bind.
 * Clicking them starts CouponActivity or EditTextActivity from the model's activity.
 */
package app.ui.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.share.databinding.CommonTitleBinding;
import app.dialog.ActivityNavigator;
import app.course.CouponBinder;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.EditTextActivity;
import com.talmedor.activity.me.CouponActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.order.OrderConfirm;
import com.talmedor.vm.order.OrderCreate;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class OrderCreateBinding2 extends OrderCreateBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 (the root) holds common_title at index 16, and slot 1 (payLayout) holds
        // layout_order_pay at index 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                new String[]{"common_title"},
                new int[]{16},
                new int[]{com.talmedor.app.student.R.layout.common_title});
        sIncludes.setIncludes(1,
                new String[]{"layout_order_pay"},
                new int[]{17},
                new int[]{com.talmedor.app.student.R.layout.layout_order_pay});
        // tvTip at index 18 and tvDiscount at index 19 are found by view id rather than by a
        // binding tag. Both are handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTip, 18);
        sViewsWithIds.put(R.id.tvDiscount, 19);
    }

    /**
     * Listener instances are created on the first bind that has a model, then reused with a new
     * value each time.
     */
    public AddStudentClickListener addStudentListener;
    public CouponClickListener couponListener;
    public final CommonTitleBinding commonTitle;
    public final LinearLayout containerLayout;
    public final RelativeLayout payLayout;
    public final TextView textbookPriceView;
    public final ScoreItemBinding layoutOrderPay;
    public final TextView discountView;
    public final TextView couponView;
    public final RelativeLayout addStudentLayout;
    public final TextView addStudentLabel;
    public final TextView studentNameView;
    public final TextView studentHintView;
    public final LinearLayout couponLayout;
    public final TextView couponHintView;
    public final LinearLayout totalLayout;
    public final TextView totalPriceView;

    public OrderCreateBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 20 entries: indices 0 to 15 are tagged views, 16 and 17 the includes,
        // and 18 and 19 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private OrderCreateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives one observable slot and five views. nameView, phoneView and
        // remarkView, used below, are inherited fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        this.commonTitle = (CommonTitleBinding) bindings[16];
        setContainedBinding(this.commonTitle);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.payLayout = (android.widget.RelativeLayout) bindings[1];
        this.payLayout.setTag(null);
        this.textbookPriceView = (android.widget.TextView) bindings[11];
        this.textbookPriceView.setTag(null);
        this.layoutOrderPay = (ScoreItemBinding) bindings[17];
        setContainedBinding(this.layoutOrderPay);
        this.discountView = (android.widget.TextView) bindings[13];
        this.discountView.setTag(null);
        this.couponView = (android.widget.TextView) bindings[14];
        this.couponView.setTag(null);
        this.addStudentLayout = (android.widget.RelativeLayout) bindings[2];
        this.addStudentLayout.setTag(null);
        this.addStudentLabel = (android.widget.TextView) bindings[3];
        this.addStudentLabel.setTag(null);
        this.studentNameView = (android.widget.TextView) bindings[4];
        this.studentNameView.setTag(null);
        this.studentHintView = (android.widget.TextView) bindings[5];
        this.studentHintView.setTag(null);
        this.couponLayout = (android.widget.LinearLayout) bindings[6];
        this.couponLayout.setTag(null);
        this.couponHintView = (android.widget.TextView) bindings[7];
        this.couponHintView.setTag(null);
        this.totalLayout = (android.widget.LinearLayout) bindings[8];
        this.totalLayout.setTag(null);
        this.totalPriceView = (android.widget.TextView) bindings[9];
        this.totalPriceView.setTag(null);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.remarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        commonTitle.invalidateAll();
        layoutOrderPay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutOrderPay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.order is accepted, and any other id returns false.
        if (BR.order == variableId) {
            setOrderCreate((OrderCreate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderCreate(OrderCreate orderCreate) {
        // Slot 0 tracks the model, so its field changes reach onOrderCreateChanged.
        updateRegistration(0, orderCreate);
        this.orderCreate = orderCreate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
        layoutOrderPay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onOrderCreateChanged(fieldId);
        }
        return false;
    }
    public final boolean onOrderCreateChanged(int fieldId) {
        // Field ids map to bits: 0 to 0x1, 221 to 0x2, 45 to 0x4, 240 to 0x8, 232 to 0x10, 54 to
        // 0x20, 44 to 0x40 and 239 to 0x80. Unknown ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 221: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 240: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 232: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 54: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 239: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are swapped out under the lock, so changes arriving during this pass wait for
            // the next one.
            mDirtyFlags = 0;
        }
        OrderCreate orderCreate = this.orderCreate;
        String totalClassPrice = null;
        String studentName;
        boolean noStudentCode;
        int textbookVisibility;
        ArrayList courseItems;
        String couponText;
        int couponVisibility;
        String receiptsMoney;
        CouponClickListener couponClickListener;
        int couponHintVisibility;
        String textbookMoney;
        int couponHintColor;
        AddStudentClickListener addStudentClickListener;
        String discountText;
        String couponHint;
        // 0x1ff covers bits 0x1 through 0x100. Every apply block below uses a mask inside it, so
        // when none of these bits are set, the defaults in the else branch are never applied.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Student values are recomputed on a new model, on field 221 or on a full refresh.
            if ((dirtyFlags & 0x103L) != 0) {
                if (orderCreate != null) {
                    studentName = orderCreate.studentName;
                    noStudentCode = orderCreate.noStudentCode;
                } else {
                    noStudentCode = false;
                    studentName = null;
                }
                // Bits from 0x200 upward exist only in this local copy. 0x400 and 0x400000 are
                // what the student-visibility step at 612 later tests.
                if(noStudentCode) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                }
                if ((dirtyFlags & 0x101L) != 0) {
                    dirtyFlags |= noStudentCode ? 0x40000L : 0x20000L;
                }
                // Example: a model with noStudentCode true hides couponHintView and totalLayout. A
                // false flag, or a pass triggered only by field 221, leaves the value VISIBLE, and
                // the value is applied only under 0x101 anyway.
                if ((dirtyFlags & 0x101L) != 0 && noStudentCode) {
                    couponHintVisibility = View.GONE;
                } else {
                    couponHintVisibility = View.VISIBLE;
                }
            } else {
                couponHintVisibility = View.VISIBLE;
                noStudentCode = false;
                studentName = null;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (orderCreate != null) {
                    OrderConfirm orderConfirm = orderCreate.getOrderConfirm();
                    Float textbookMoneyStr;
                    float textbookMoneyValue;
                    // A missing OrderConfirm or a null textbook amount counts as 0.
                    if (orderConfirm != null && (textbookMoneyStr = orderConfirm.getTextbookMoneyStr()) != null) {
                        textbookMoneyValue = textbookMoneyStr;
                    } else {
                        textbookMoneyValue = 0.0F;
                    }
                    if (textbookMoneyValue > 0.0F) {
                        OrderConfirm currentConfirm = orderCreate.getOrderConfirm();
                        // getOrderConfirm is read again for formatting, so 12.5 becomes "¥ 12.50".
                        // An amount of 0 or less gives "", which hides the textbook views.
                        textbookMoney = String.format("¥ %.2f", currentConfirm != null ? currentConfirm.getTextbookMoneyStr() : null);
                    } else {
                        textbookMoney = "";
                    }
                } else {
                    // With no model the text is null, which TextUtils.isEmpty also treats as
                    // empty, so the views become GONE.
                    textbookMoney = null;
                }
                boolean textbookEmpty = TextUtils.isEmpty(textbookMoney);
                dirtyFlags |= textbookEmpty ? 0x100000L : 0x80000L;
                textbookVisibility = textbookEmpty ? View.GONE : View.VISIBLE;
            } else {
                textbookMoney = null;
                textbookVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x105L) != 0) {
                    // The hint is compared with the not_to_be_used string resource. An equal hint
                    // is shown gray and any other hint, including null, orange; 0x1000 and 0x800
                    // are local only.
                    couponHint = (orderCreate) != null ? orderCreate.couponHint : null;
                    boolean notToBeUsed = totalPriceView.getResources().getString(R.string.not_to_be_used).equals(couponHint);
                if(notToBeUsed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                couponHintColor = ((notToBeUsed) ? (getColorFromResource(totalPriceView, R.color.text_gray)) : (getColorFromResource(totalPriceView, R.color.color_orange)));
            } else {
                couponHintColor = 0;
                couponHint = null;
            }
            // The discount line is always filled when a model is present. A null amount is shown
            // as 0.00 after the fixed label.
            if ((dirtyFlags & 0x121L) != 0 && orderCreate != null) {
                OrderConfirm orderConfirm = orderCreate.getOrderConfirm();
                Float discountMoneyStr;
                if (orderConfirm == null || (discountMoneyStr = orderConfirm.getDiscountMoneyStr()) == null) {
                    discountMoneyStr = 0.0F;
                }
                discountText = String.format("立减金额 - ¥ %.2f", discountMoneyStr);
            } else {
                discountText = null;
            }
            if ((dirtyFlags & 0x101L) != 0 && orderCreate != null) {
                // The same listener objects are reused and only their value is retargeted, so
                // views keep one listener across rebinds.
                couponClickListener = this.couponListener;
                if (couponClickListener == null) {
                    couponClickListener = new CouponClickListener();
                    this.couponListener = couponClickListener;
                }
                couponClickListener.value = orderCreate;
                addStudentClickListener = this.addStudentListener;
                if (addStudentClickListener == null) {
                    addStudentClickListener = new AddStudentClickListener();
                    this.addStudentListener = addStudentClickListener;
                }
                addStudentClickListener.value = orderCreate;
                courseItems = orderCreate.getCourseItems();
            } else {
                // With no model both listeners are null, which clears click handling on the two
                // rows when applied.
                couponClickListener = null;
                addStudentClickListener = null;
                courseItems = null;
            }
            // The received amount is formatted by the model itself and recomputed on field 239, a
            // new model or a full refresh.
            receiptsMoney = (dirtyFlags & 0x181L) != 0 && orderCreate != null ? orderCreate.formatReceiptsMoney() : null;
            if ((dirtyFlags & 0x141L) != 0) {
                if (orderCreate != null) {
                    OrderConfirm orderConfirm = orderCreate.getOrderConfirm();
                    Float couponMoneyStr;
                    float couponMoneyValue;
                    if (orderConfirm != null && (couponMoneyStr = orderConfirm.getCouponMoneyStr()) != null) {
                        couponMoneyValue = couponMoneyStr;
                    } else {
                        couponMoneyValue = 0.0F;
                    }
                    // Example: a coupon amount of 30 gives the label with "¥ 30.00". 0 or a
                    // missing amount gives "", which hides couponView, and no model gives null
                    // with the same result.
                    if (couponMoneyValue > 0) {
                        couponText = String.format("优惠券 - ¥ %.2f", couponMoneyValue);
                    } else {
                        couponText = "";
                    }
                } else {
                    couponText = null;
                }
                boolean couponEmpty = TextUtils.isEmpty(couponText);
                dirtyFlags |= couponEmpty ? 0x4000L : 0x2000L;
                couponVisibility = couponEmpty ? View.GONE : View.VISIBLE;
            } else {
                couponText = null;
                couponVisibility = View.VISIBLE;
            }
            // With no model, totalClassPrice keeps its initial null. A model with a missing amount
            // shows "¥ 0.00".
            if ((dirtyFlags & 0x109L) != 0 && orderCreate != null) {
                OrderConfirm orderConfirm = orderCreate.getOrderConfirm();
                Float totalClassPriceStr;
                if (orderConfirm == null || (totalClassPriceStr = orderConfirm.getTotalClassPriceStr()) == null) {
                    totalClassPriceStr = 0.0F;
                }
                totalClassPrice = String.format("¥ %.2f", totalClassPriceStr);
            }
        } else {
            couponHintVisibility = View.VISIBLE;
            couponVisibility = View.VISIBLE;
            textbookVisibility = View.VISIBLE;
            noStudentCode = false;
            couponText = null;
            textbookMoney = null;
            studentName = null;
            addStudentClickListener = null;
            discountText = null;
            courseItems = null;
            couponClickListener = null;
            couponHint = null;
            totalClassPrice = null;
            receiptsMoney = null;
            couponHintColor = 0;
        }
        boolean studentNameEmpty;
        boolean showStudentHint;
        // Trace: with noStudentCode true and an empty name, studentNameView is VISIBLE and
        // studentHintView GONE. With a non-empty name the two swap. With noStudentCode false, the
        // reset at 626 hides both.
        if ((dirtyFlags & 0x400400L) != 0) {
            studentNameEmpty = TextUtils.isEmpty(studentName);
            if ((dirtyFlags & 0x400L) != 0) {
                showStudentHint = !studentNameEmpty;
            } else {
                showStudentHint = false;
            }
        } else {
            showStudentHint = false;
            studentNameEmpty = false;
        }
        int studentHintVisibility;
        int studentNameVisibility;
        if ((dirtyFlags & 0x103L) != 0) {
            // Without noStudentCode, both values are forced false whatever the name, so both views
            // become GONE.
            if (!noStudentCode) {
                showStudentHint = false;
            }
            if (!noStudentCode) {
                studentNameEmpty = false;
            }
            dirtyFlags |= showStudentHint ? 0x10000L : 0x8000L;
            dirtyFlags |= studentNameEmpty ? 0x1000000L : 0x800000L;
            studentHintVisibility = showStudentHint ? View.VISIBLE : View.GONE;
            studentNameVisibility = studentNameEmpty ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the block that uses them needs the same 0x103
            // mask.
            studentNameVisibility = 0;
            studentHintVisibility = 0;
        }
        if ((dirtyFlags & 0x101L) != 0) {
                    commonTitle.setViewModel(orderCreate);
                    layoutOrderPay.setScore(orderCreate);
                    // setOnClickListener makes a view clickable, so setClickable must come after
                    // it for noStudentCode false to leave the row unclickable.
                    this.addStudentLayout.setOnClickListener(addStudentClickListener);
                    this.addStudentLayout.setClickable(noStudentCode);
                    // couponLayout is filled from the model's course items; a null list is passed
                    // through unchanged.
                    app.dialog.ViewUtils.inflateItems(couponLayout, courseItems);
                    couponHintView.setVisibility(couponHintVisibility);
                    // totalLayout uses the coupon listener through a debounced setter and shares
                    // couponHintView's visibility.
                    ViewUtils.setDebouncedClickListener(totalLayout, couponClickListener);
                    totalLayout.setVisibility(couponHintVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            textbookPriceView.setVisibility(textbookVisibility);
            // The textbook amount goes into phoneView, which is shown and hidden together with
            // textbookPriceView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneView, textbookMoney);
            phoneView.setVisibility(textbookVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(discountView, discountText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(couponView, couponText);
            couponView.setVisibility(couponVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(addStudentLabel, studentName);
            studentNameView.setVisibility(studentNameVisibility);
            studentHintView.setVisibility(studentHintVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(totalPriceView, couponHint);
            totalPriceView.setTextColor(couponHintColor);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The class total is shown in nameView and the received amount in remarkView below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, totalClassPrice);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(remarkView, receiptsMoney);
        }
        // Both includes run their pending bindings within this pass.
        executeBindingsOn(commonTitle);
        executeBindingsOn(layoutOrderPay);
    }
    // Listener Stub Implementations
    public static class CouponClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings to the current model before the listener is attached.
         */
        public OrderCreate value;
        @Override
        public void onClick(View arg0) {
            OrderCreate orderCreate = this.value;
            OrderConfirm orderConfirm = orderCreate.getOrderConfirm();
            // A missing OrderConfirm or a missing transaction id shows a fixed toast and opens
            // nothing.
            if (orderConfirm == null) {
                ToastUtils.showToast("订单信息不完整");
            } else {
                String transactionId = orderConfirm.getTransactionId();
                if (transactionId == null) {
                    ToastUtils.showToast("transactionId为空");
                } else if (!java.util.Objects.equals((Object) orderCreate.couponHint, (Object) ToastUtils.getString(R.string.not_to_be_used))) {
                    ArrayList list = new ArrayList<>();
                    list.addAll(orderCreate.classCodes);
                    list.addAll(orderCreate.videoCodes);
                    FragmentActivity activity = orderCreate.activity;
                    // Class codes and video codes are joined with commas and no length limit, so
                    // ["A1","B2"] and ["V9"] give "A1,B2,V9".
                    String classCodes = kotlin.collections.CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
                    ArrayList<String> useCouponCodes = orderCreate.couponCodes;
                    Intent intent = new Intent(activity, CouponActivity.class);
                    intent.putExtra("classCodes", classCodes);
                    intent.putExtra("transactionId", transactionId);
                    intent.putExtra("useCouponCodes", useCouponCodes);
                    // The request code comes from ActivityNavigator, so the activity's result
                    // handling can recognise the coupon screen's reply.
                    activity.startActivityForResult(intent, ActivityNavigator.getRequestCode(CouponActivity.class));
                }
            }
        }
    }
    /**
     * Opens a text-entry screen for the student name, using the model's activity.
     */
    public static class AddStudentClickListener implements android.view.View.OnClickListener{
        public OrderCreate value;
        @Override
        public void onClick(View arg0) {
            OrderCreate orderCreate = this.value;
            BaseActivity activity = orderCreate.activity;
            CouponBinder.CouponInitInfo options = new CouponBinder.CouponInitInfo();
            // An empty name picks the first of two fixed titles, and any other name the second.
            // The current name prefills the field, limited to 10 characters.
            options.setTitle(orderCreate.studentName.length() == 0 ? "添加学生" : "修改");
            options.setText(orderCreate.studentName);
            options.setMaxLength(10);
            EditTextActivity.Companion.start(activity, options);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
