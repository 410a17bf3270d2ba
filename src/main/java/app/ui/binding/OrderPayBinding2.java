/*
 * Binds a PaymentViewModel to an order payment screen: order id, receipts text, total, countdown,
 * a radio button tied two ways to canPay, a pay button and an included common_title. Dirty bits in
 * mDirtyFlags choose what executeBindings refreshes: 0x1 for a new or wholly changed item, 0x2 for
 * a timerDown notice and 0x4 for full invalidation. The radio button writes its state back through
 * checkedListener. The pay button's PayClickListener uses that canPay value to choose between the
 * WeChat SDK route and the /px-payi/alipay/appPay endpoint. Either way it posts the order id, plus
 * student and school codes when a user is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.comment.net.HttpCacheRequest;
import app.net.request.RequestBuilder;
import app.order.cart.StartPaymentAction;
import app.order.cart.PaymentViewModel;
import app.order.cart.WeChatPayInvoker;
import app.dial.WxApiManager;
import app.session.UserSession;
import app.share.databinding.CommonTitleBinding;
import com.selrevan.mylibrary.ToastUtils;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.order.Order;
import com.talmedor.comment.bean.User;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class OrderPayBinding2 extends BaseHeaderBinding {

    /**
     * Eight views are mapped; the binding for the common_title include is stored at index 7.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES.setIncludes(0, new String[]{"common_title"}, new int[]{7}, new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    public final CommonTitleBinding commonTitle;

    /**
     * Cached across rebinds, so one listener object is reused and only its value field is swapped.
     */
    public OrderPayBinding2.PayClickListener payClickListener;
    public long mDirtyFlags = -1;
    public final LinearLayout layoutRoot;
    public final TextView tvTitle;
    public final TextView tvPrice;
    public final TextView tvStatus;
    public final RadioButton radioPayMode;
    public final Button btnPay;

    public OrderPayBinding2(DataBindingComponent bindingComponent, View root) {
        // Delegating through this(...) lets the mapped view array be built before the super call,
        // which needs bindings[4] as an argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private OrderPayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[4]);
        this.commonTitle = (CommonTitleBinding) bindings[7];
        setContainedBinding(this.commonTitle);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvPrice = (TextView) bindings[2];
        this.tvPrice.setTag(null);
        this.tvStatus = (TextView) bindings[3];
        this.tvStatus.setTag(null);
        this.radioPayMode = (RadioButton) bindings[5];
        this.radioPayMode.setTag(null);
        this.btnPay = (Button) bindings[6];
        this.btnPay.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that also attaches the radio button's change listener in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.pay == variableId) {
                setItem((PaymentViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(PaymentViewModel Item) {
        // Registers the model as local field 0, so its property notices come back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pay);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        // BR._all marks every item-derived view dirty, while BR.timerDown sets a separate bit that
        // only drives the countdown text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        else if (fieldId == BR.timerDown) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemPayButtonText = null;
        boolean itemCanPay = false;
        String itemTotalText = null;
        PaymentViewModel item = this.mItem;
        String itemCountdownText = null;
        OrderPayBinding2.PayClickListener itemClickListener = null;
        String itemReceiptsText = null;
        String itemOrderIdText = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Item-wide values are read only for bit 0x1 or 0x4. With a null item, the click
                // listener stays null, every text stays null and canPay stays false.
                if ((dirtyFlags & 0x5L) != 0 && item != null) {
                    // reuse the cached click listener
                    itemClickListener = payClickListener;
                    if (itemClickListener == null) {
                        itemClickListener = new OrderPayBinding2.PayClickListener();
                        payClickListener = itemClickListener;
                    }
                    itemClickListener.value = item;
                    // read item.payButtonText
                    itemPayButtonText = item.getPayButtonText();
                    // read item.totalText
                    itemTotalText = item.getTotalText();
                    // read item.receiptsText
                    itemReceiptsText = item.getReceiptsText();
                    // read item.orderIdText
                    itemOrderIdText = item.getOrderIdText();
                    // read item.canPay
                    itemCanPay = item.getCanPay();
                }


                // The countdown is read for any of the three bits, since 0x7 covers them all.
                if (item != null) {
                    // read item.countdownText
                    itemCountdownText = item.getCountdownText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.commonTitle.setViewModel(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemOrderIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, itemReceiptsText);
            // Puts canPay into the radio button; the user's own toggles travel back through
            // checkedListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioPayMode, itemCanPay);
            ViewUtils.setDebouncedClickListener(this.btnPay, itemClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPay, itemPayButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTotalText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, itemCountdownText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidation. The constructor's invalidateAll ensures this
            // happens on the first bind, and later item changes leave the listener in place.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioPayMode, null, this.checkedListener);
        }
        executeBindingsOn(commonTitle);
    }

    /**
     * Inverse listener for the radio button: copies its checked state into the current item's
     * canPay and does nothing when no item is set.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
        // radioPayMode.isChecked
        boolean checked = OrderPayBinding2.this.radioPayMode.isChecked();
        // app.order.cart.PaymentViewModel
        PaymentViewModel item = OrderPayBinding2.this.mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.setCanPay(checked);
        }
    }
};

    /**
     * Its value is filled in by executeBindings before the listener is set on the pay button, so
     * each click uses the most recently bound model.
     */
    public static class PayClickListener implements android.view.View.OnClickListener{
        public PaymentViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            PaymentViewModel value = this.value;
            Order order = value.getOrder();
            // A missing order or a missing order id throws a NullPointerException here, before any
            // request is built.
            if (order == null) {
                throw new NullPointerException();
            }
            String orderId = order.getOrderId();
            if (orderId == null) {
                throw new NullPointerException();
            }
            // Stored in a static field shared across PaymentViewModel instances; the WeChat branch
            // reads its order id back from there.
            PaymentViewModel.pendingOrderId = orderId;
            // canPay, the value mirrored from the radio button, picks the branch: true goes
            // through the WeChat SDK, false posts to the alipay endpoint.
            if (value.getCanPay()) {
                // WeChat payment
                WxApiManager payUtil = WxApiManager.getInstance();
                BaseActivity activity = value.activity;
                // Each click creates a new API instance, registered with the app id from
                // resources, and stores it in the shared WxApiManager.
                payUtil.wxApi = WXAPIFactory.createWXAPI(activity, ToastUtils.getString(R.string.wechat_app_id));
                payUtil.wxApi.registerApp(ToastUtils.getString(R.string.wechat_app_id));
                // The request is sent only when the app is installed and getWXAppSupportAPI
                // reports at least 570425345; otherwise a toast is shown and nothing is posted.
                if (!WxApiManager.getInstance().wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast("\u7cfb\u7edf\u6ca1\u6709\u68c0\u6d4b\u5230\u60a8\u7684\u5fae\u4fe1APP\uff0c\u8bf7\u60a8\u5148\u53bb\u5b89\u88c5\u5427");
                } else if (WxApiManager.getInstance().wxApi.getWXAppSupportAPI() < 570425345) {
                    ToastUtils.showToast("\u7cfb\u7edf\u68c0\u6d4b\u60a8\u7684\u5fae\u4fe1APP\u6682\u4e0d\u652f\u6301\u652f\u4ed8\u529f\u80fd\uff0c\u8bf7\u60a8\u5b89\u88c5\u6700\u65b0\u7248\u7684\u5fae\u4fe1APP");
                } else {
                    String payingOrderId = PaymentViewModel.pendingOrderId;
                    WeChatPayInvoker success = WeChatPayInvoker.INSTANCE;
                    // orderId is always sent; studentCode and schoolCode are added only when the
                    // session has a user.
                    HashMap map = MapsKt.hashMapOf(new Pair[]{new Pair("orderId", payingOrderId)});
                    User user = UserSession.instance.getUser();
                    if (user != null) {
                        map.put("studentCode", user.getStudentCode());
                        map.put("schoolCode", user.getSchoolCode());
                    }
                    RequestBuilder request = new HttpCacheRequest("/px-payi/wechat/appPay");
                    request.join(value);
                    request.body = null;
                    request.setParams(map);
                    // The response goes to the WeChatPayInvoker singleton.
                    request.execute(success);
                }
            } else {
                // Alipay payment
                StartPaymentAction aliPayCallback = new StartPaymentAction(value);
                HashMap map = MapsKt.hashMapOf(new Pair[]{new Pair("orderId", orderId)});
                User user = UserSession.instance.getUser();
                if (user != null) {
                    map.put("studentCode", user.getStudentCode());
                    map.put("schoolCode", user.getSchoolCode());
                }
                RequestBuilder request = new HttpCacheRequest("/px-payi/alipay/appPay");
                request.join(value);
                request.body = null;
                request.setParams(map);
                request.execute(aliPayCallback);
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title binding on the same lifecycle owner as this binding.
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }
}
