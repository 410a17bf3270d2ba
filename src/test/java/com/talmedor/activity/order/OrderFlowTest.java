/*
 * Walks the cart, order creation, payment, pay result, order list and order detail screens under
 * Robolectric. Every test signs in and fills the cart or creates orders through the server calls
 * of OrderScreenTest before opening a screen. Screens the app starts are taken from the
 * application shadow's queue with next or nextController, and the results of screens started for
 * result are passed back by hand with receiveResult. Assertions check both the bound view models
 * and the order state the server records, so each test pins down what is sent as well as what is
 * shown.
 */
package com.talmedor.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.base.RequestUtils;
import app.course.SelectableClassItem;
import app.dialog.alert.AlertDialogViewModel;
import app.dialog.binding2.BindingDialogFragment;
import app.order.cart.CartViewModel;
import app.order.cart.OrderItemViewModel;
import app.order.cart.PayOrderCallback;
import app.order.cart.SchoolGroupItem;
import app.session.UserSession;
import app.ui.binding.CartBinding3;
import app.ui.binding.ClassItemBinding;
import app.ui.binding.CouponListBinding;
import app.ui.binding.VideoListItemBinding;
import app.ui.binding.FragmentSelectBinding;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.OrderCenterBinding2;
import app.ui.binding.OrderCreateBinding2;
import app.ui.binding.OrderItemBinding;
import app.ui.binding.OrderPayBinding;
import app.ui.binding.OrderPayBinding2;
import app.ui.binding.PayResultBinding;

import com.talmedor.activity.EditTextActivity;
import com.talmedor.activity.MainActivity;
import com.talmedor.activity.home.SelectClassActivity;
import com.talmedor.activity.me.CouponActivity;
import com.talmedor.bean.Address;
import com.talmedor.bean.order.Order;
import com.talmedor.comment.activity.TipActivity;
import com.talmedor.vm.order.Cart;
import com.talmedor.vm.order.OrderCenter;
import com.talmedor.vm.order.OrderCreate;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Edit the cart, create an order, pay, the pay result, my orders, the order detail. */
public class OrderFlowTest extends OrderScreenTest {

    /**
     * Opens the cart as the app does, from a set-up OrderActivity through the companion's
     * openCart; the queue is cleared after the host is built so the host's own start-ups are not
     * taken for the cart, and the wait allows the start to come after asynchronous work.
     */
    private CartActivity openCart() throws InterruptedException {
        OrderActivity host = Robolectric.buildActivity(OrderActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        CartActivity.Companion.openCart(host);
        waitFor("the cart screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return next(CartActivity.class);
    }

    /**
     * A set-up OrderActivity to pass to the companion open methods; clearing the queue leaves only
     * what the test starts from it.
     */
    private OrderActivity host() {
        OrderActivity host = Robolectric.buildActivity(OrderActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return host;
    }

    /**
     * Reads the count through the app's own request; -1 marks that no answer has come yet, which a
     * real count never is, so the wait ends on the first callback even when the count is 0.
     */
    private int cartCount() throws InterruptedException {
        AtomicInteger count = new AtomicInteger(-1);
        RequestUtils.getCartCount(n -> {
            count.set(n);
            return Unit.INSTANCE;
        });
        waitFor("the cart count", () -> count.get() >= 0);
        return count.get();
    }

    @Test
    public void editCartDeletesTheCheckedClassAfterConfirmingAndTheCountFollows() throws Exception {
        signIn("13800000001");
        addToCart("C2025A02", "C2025A03");
        // Two classes were added, so the server counts 2 before the edit.
        assertEquals(2, cartCount());
        Cart cart = ((CartBinding3) openCart().getBinding()).mCart;
        // Fires the edit action straight on the view model, with no view.
        cart.onMessageClick(null);                         // 编辑
        CarDeleteActivity edit = next(CarDeleteActivity.class);
        FragmentSelectBinding b = bindingOf(edit);
        CartViewModel model = b.model;
        SelectableClassItem a02 = model.getClassItems().get(0);
        // Selection goes through the item's own select callback, as a row tap would, and the
        // model's total counts the selected classes: 1 here.
        a02.getOnItemSelect().invoke(a02, a02.getClassDetail());
        assertEquals(1, model.getTotal());
        // The label is polled because the binding updates it after the selection.
        waitFor("the selected count", () -> "已选(1)".contentEquals(b.mboundView4.getText()));

        tap(b.mboundView3);                                // 删除
        // The confirm is a binding dialog whose view model holds the message and the button
        // callbacks.
        BindingDialogFragment dialog = dialogOf(edit);
        AlertDialogViewModel confirm = (AlertDialogViewModel) dialog.getViewModel();
        assertEquals("您确定删除所选择的1门课程？", confirm.getMessage());
        // The primary listener confirms the delete here; after the screen closes the server count
        // drops from 2 to 1.
        confirm.getPrimaryListener().invoke(dialog);
        waitFor("the edit screen to close", edit::isFinishing);
        assertEquals(1, cartCount());
    }

    @Test
    public void createAnOrderWithTheBestCouponThenWithoutAndGoOnToPay() throws Exception {
        signIn("13800000001");
        // Price trace: 1600 plus 80 is 1680; the 100 off coupon is applied first, so the pay
        // amount is 1680 - 100 = 1580.00.
        addToCart("C2025A02");                              // 1600 + 80 textbook
        CartActivity cartScreen = openCart();
        tap(((CartBinding3) cartScreen.getBinding()).submitButton);
        // The controller is kept so the order screen can be taken through stop and restart around
        // the coupon result below.
        ActivityController<OrderCreateActivity> controller = nextController(OrderCreateActivity.class);
        OrderCreateActivity screen = controller.get();
        OrderCreateBinding2 b = bindingOf(screen);
        OrderCreate order = b.orderCreate;
        waitFor("the confirmed amounts", () -> order.getOrderConfirm() != null);
        assertEquals("1580.00", order.getPayAmount().get()); // the 100 off coupon is picked first
        assertEquals("- ¥ 100.00", order.couponHint);

        tap(b.totalLayout);                                // pick coupons
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CouponActivity.class.getName(), request.intent.getComponent().getClassName());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, request.intent).setup().get();
        CouponListBinding couponList = bindingOf(coupons);
        waitFor("the coupons for this order", () -> couponList.model.getItems().size() > 2);
        RecyclerView rows = couponList.couponList;
        // The list has no parent layout in the test, so it is measured and laid out at a fixed
        // size to create its child views; the tall height keeps the first row laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        // Row 0 is the no-coupon choice, bound with a different row binding than the coupon rows.
        tap(((VideoListItemBinding) DataBindingUtil.getBinding(rows.getChildAt(0))).subtitleText); // 不使用优惠券
        waitFor("the coupon screen to close", coupons::isFinishing);

        // The order screen is stopped before the result arrives and restarted after it, as when a
        // screen returns from another; the amounts are then reloaded without a coupon, back to
        // 1680.00.
        controller.pause().stop();
        shadowOf(screen).receiveResult(request.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        controller.restart().start().resume();
        waitFor("the amounts without coupon", () -> "1680.00".equals(order.getPayAmount().get()));
        // With no coupon applied, the hint counts the usable coupons instead of showing a
        // discount.
        assertEquals("有1张优惠券可用", order.couponHint);

        ClassItemBinding pay = (ClassItemBinding) b.layoutOrderPay;
        tap(pay.mboundView5);                              // 提交 without the agreement
        // The toast is read at once, with no wait, so the agreement check runs before any request.
        assertEquals("请先阅读并勾选《学员报名协议》", toast());
        tap(pay.mboundView1);                              // the agreement box
        tap(pay.mboundView5);
        // On success the screen finishes; next drops queued intents until PayActivity, and started
        // then searches the rest for OrderActivity.
        waitFor("the order created and routed", screen::isFinishing);
        PayActivity payScreen = next(PayActivity.class);   // over the order list
        assertTrue(started(OrderActivity.class));
        Order created = payScreen.getOrder();
        // State 0 is the unpaid state, in the app's order and on the server alike, and the amount
        // is the total with no coupon.
        assertEquals(Integer.valueOf(0), created.getState());
        assertEquals(0, server.state().orderState(created.getOrderId()));
        assertEquals("1680.00", created.getReceiptsMoneyStr());
    }

    @Test
    public void aFailedCreateShowsTheServersReason() throws Exception {
        signIn("13800000001");
        // Confirm still succeeds for this class, so the refusal comes from create and its message
        // is shown as a toast while the order screen stays open.
        addToCart("C2025A05");                              // not on sale yet
        CartActivity cartScreen = openCart();
        tap(((CartBinding3) cartScreen.getBinding()).submitButton);
        OrderCreateActivity screen = next(OrderCreateActivity.class);
        OrderCreateBinding2 b = bindingOf(screen);
        waitFor("the confirmed amounts", () -> b.orderCreate.getOrderConfirm() != null);
        ClassItemBinding pay = (ClassItemBinding) b.layoutOrderPay;
        tap(pay.mboundView1);
        tap(pay.mboundView5);
        // Polled because the toast appears only after the create request answers.
        waitFor("the server's reason", () -> "《五年级物理启蒙班》尚未开售".equals(toast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNewUserNamesTheStudentBeforeTheOrderIsCreated() throws Exception {
        signIn("13800000002");                              // an account without a student
        addToCart("C2025A02");
        CartBinding3 cart = (CartBinding3) openCart().getBinding();
        ((SchoolGroupItem) cart.mCart.getItemViewModels().get(0)).click(new android.view.View(app));
        tap(cart.submitButton);
        OrderCreateActivity screen = next(OrderCreateActivity.class);
        OrderCreateBinding2 b = bindingOf(screen);
        waitFor("the confirmed amounts", () -> b.orderCreate.getOrderConfirm() != null);
        ClassItemBinding pay = (ClassItemBinding) b.layoutOrderPay;
        tap(pay.mboundView1);                              // the agreement box
        tap(pay.mboundView5);
        // Without a student the submit stops at a toast, read at once.
        assertEquals("请添加学员信息", toast());

        tap(b.addStudentLayout);                           // 添加学生: the name editor
        // The student name editor is started for result; its result is built and passed back by
        // hand below.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, request.intent).setup().get();
        InputFieldBinding input = bindingOf(edit);
        input.editText.setText("林小果");
        tap(input.actionButton);
        assertTrue(edit.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The label is polled because the name arrives through the result handling.
        waitFor("the name shown", () -> "林小果".contentEquals(b.addStudentLabel.getText()));

        tap(pay.mboundView5);                              // the order creates the student
        waitFor("the order created and routed", screen::isFinishing);
        assertEquals(Integer.valueOf(0), next(PayActivity.class).getOrder().getState());
        // Creating the order also updates the session user's student name.
        assertEquals("林小果", UserSession.instance.getUser().getStudentName());
    }

    /**
     * Opens the pay screen with the order as the server returns it, through the companion's
     * openPay from a host screen.
     */
    private PayActivity openPay(String orderId) throws InterruptedException {
        OrderActivity host = host();
        Order order = orderOf(host, orderId);
        shadowOf(app).clearNextStartedActivities();
        PayActivity.Companion.openPay(host, order);
        return next(PayActivity.class);
    }

    @Test
    public void payShowsTheOrderAndAlipayAnswersUnpaidSoTheResultIsUnpaid() throws Exception {
        signIn("13800000001");
        String orderId = createOrder("C2025A02");
        PayActivity screen = openPay(orderId);
        OrderPayBinding2 b = bindingOf(screen);
        assertEquals("订单号：" + orderId, b.tvTitle.getText().toString());
        assertEquals("¥ 1680.00", b.tvStatus.getText().toString());
        // Only the start of the countdown text is checked, since its seconds depend on how long
        // the test has run.
        assertTrue(b.tvPrice.getText().toString(), b.tvPrice.getText().toString().startsWith("请尽快支付，29分"));

        // This payment option reports canPay false; the pay tap then leads to an unpaid result,
        // and the server keeps the order at state 0.
        tap(screen.findViewById(com.talmedor.app.student.R.id.rbAlipay)); // 支付宝支付
        assertFalse(b.mItem.getCanPay());
        tap(b.btnPay);
        waitFor("the pay result", () -> shadowOf(app).peekNextStartedActivity() != null);
        PayResultActivity result = next(PayResultActivity.class);
        assertEquals(orderId, result.getOrderId());
        assertEquals(Boolean.FALSE, result.getSuccess());
        assertEquals(0, server.state().orderState(orderId)); // still unpaid on the server
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() throws Exception {
        signIn("13800000001");
        String orderId = createOrder("C2025A02");
        PayActivity screen = openPay(orderId);
        OrderPayBinding2 b = bindingOf(screen);
        // The default option reports canPay true, and with its app absent the tap ends in a toast
        // and starts no result screen.
        assertTrue(b.mItem.getCanPay());                   // WeChat is the default
        tap(b.btnPay);
        assertEquals("系统没有检测到您的微信APP，请您先去安装吧", toast());
        assertFalse(started(PayResultActivity.class));
    }

    @Test
    public void theCountdownRunningOutShowsTheUnpaidResult() throws Exception {
        signIn("13800000001");
        String orderId = createOrder("C2025A02");
        OrderActivity host = host();
        Order order = orderOf(host, orderId);
        // Two seconds are set before opening; idling the main looper for 3 seconds runs the
        // countdown past zero, which starts the unpaid result.
        order.setSurplusSecond(2L);                        // two seconds left to pay
        shadowOf(app).clearNextStartedActivities();
        PayActivity.Companion.openPay(host, order);
        PayActivity screen = next(PayActivity.class);
        // Checked before idling, so the result screen is known to come from the countdown.
        assertFalse(started(PayResultActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PayResultActivity result = next(PayResultActivity.class);
        assertEquals(orderId, result.getOrderId());
        assertEquals(Boolean.FALSE, result.getSuccess());
    }

    @Test
    public void anOrderIsRoutedByItsState() throws Exception {
        signIn("13800000001");
        String paid = createOrder("C2025A02");
        // Three orders in three states: one marked paid, one expired, one left open;
        // PayOrderCallback routes each by its state on the server.
        server.state().markOrderPaid(paid);                // the payment provider's notice
        String closed = createOrder("C2025A03");
        server.state().expireOrder(closed);
        String open = createOrder("C2026A02");

        OrderActivity host = host();
        OrderCenter center = ((OrderCenterBinding2) bindingOf(host)).orderCenter;
        // The paid order routes to a success result, with the order list started as well.
        new PayOrderCallback(center, paid).invoke(UserSession.instance.getUser());
        waitFor("the paid route", () -> shadowOf(app).peekNextStartedActivity() != null);
        PayResultActivity success = next(PayResultActivity.class);
        assertTrue(started(OrderActivity.class));
        assertEquals(Boolean.TRUE, success.getSuccess());
        assertEquals(paid, success.getOrderId());

        // The queue is cleared between routes so each next sees only the screens of its own route.
        shadowOf(app).clearNextStartedActivities();
        new PayOrderCallback(center, closed).invoke(UserSession.instance.getUser());
        waitFor("the closed route", () -> shadowOf(app).peekNextStartedActivity() != null);
        PayResultActivity failure = next(PayResultActivity.class);
        assertEquals(Boolean.FALSE, failure.getSuccess());

        shadowOf(app).clearNextStartedActivities();
        new PayOrderCallback(center, open).invoke(UserSession.instance.getUser());
        waitFor("the unpaid route", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(open, next(PayActivity.class).getOrder().getOrderId());
    }

    @Test
    public void payResultOpensTheDetailOnSuccessAndHomeThenClassesOnFailure() throws Exception {
        signIn("13800000001");
        String orderId = createOrder("C2025A02");
        server.state().markOrderPaid(orderId);
        OrderActivity host = host();
        // The success result's order button opens the order detail and finishes the result screen.
        PayResultActivity.Companion.openPayResult(host, orderId, true);
        PayResultActivity success = next(PayResultActivity.class);
        tap(((PayResultBinding) bindingOf(success)).orderButton);
        waitFor("the order detail", () -> shadowOf(app).peekNextStartedActivity() != null);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals(orderId, detail.getOrder().getOrderId());
        // The failure message includes the binding's activity to help find why the screen stayed
        // open.
        assertTrue("pay result still open: " + success.isFinishing() + " " + ((PayResultBinding) bindingOf(success)).model.activity, success.isFinishing());

        // The failure result's home button starts class selection over the main screen; the
        // address is cleared right after the tap because the session is shared across tests.
        UserSession.instance.setAddress(new Address("江苏省", "徐州市", "320300000000", true)); // the city picked at the start
        PayResultActivity.Companion.openPayResult(host, orderId, false);
        PayResultActivity failure = next(PayResultActivity.class);
        tap(((PayResultBinding) bindingOf(failure)).homeButton);
        UserSession.instance.setAddress(null);
        assertTrue(started(SelectClassActivity.class));    // over the main screen
        assertTrue(started(MainActivity.class));
    }

    @Test
    public void myOrdersListTheOrdersAndCancelAfterConfirming() throws Exception {
        signIn("13800000001");
        String orderId = createOrder("C2025A02");
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class).setup().get();
        OrderCenterBinding2 b = bindingOf(screen);
        OrderCenter center = b.orderCenter;
        waitFor("my orders", () -> !center.getPagedOrders().isEmpty());
        OrderItemViewModel row = center.getPagedOrders().get(0);
        assertEquals("订单号: " + orderId, row.getOrderNoText());
        // A new order is at state 0, so its row's pay button offers cancelling.
        assertEquals(0, row.getState());

        // The list is measured and laid out by hand so its first row view and binding exist.
        RecyclerView list = b.mboundView4;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        OrderItemBinding rowBinding = DataBindingUtil.getBinding(list.getChildAt(0));
        tap(rowBinding.payButton);                         // 取消订单
        BindingDialogFragment dialog = dialogOf(screen);
        AlertDialogViewModel confirm = (AlertDialogViewModel) dialog.getViewModel();
        assertEquals("确定要取消订单吗？", confirm.getMessage());
        // The cancel is on the secondary listener here, unlike the cart delete; both the row and
        // the server then move to state 2.
        confirm.getSecondaryListener().invoke(dialog);
        waitFor("the row cancelled", () -> row.getState() == 2);
        assertEquals(2, server.state().orderState(orderId));

        // The second tab lists two orders from the server's data, newest first, and the first
        // row's statusText holds its order number.
        tap(b.rbOtherSelector);                            // the video-course orders, newest first
        assertFalse(b.rbOrderSelector.isChecked());
        waitFor("my video-course orders", () -> count(b.rvHistory) == 2);
        assertEquals("订单号: UK2025000102", ((OrderItemBinding) row(b.rvHistory, 0)).statusText.getText().toString());
    }

    @Test
    public void orderDetailShowsTheAmountsAndTheSignUpNotice() throws Exception {
        signIn("13800000001");
        String orderId = createOrder("C2025A02");
        OrderActivity host = host();
        OrderDetailActivity.Companion.openOrderDetail(host, orderId);
        waitFor("the order detail", () -> shadowOf(app).peekNextStartedActivity() != null);
        OrderDetailActivity screen = next(OrderDetailActivity.class);
        OrderPayBinding b = bindingOf(screen);
        // The title is the class price, 1600.00, and the subtitle the total with the 80 textbook
        // fee, 1680.00; one class gives one item.
        assertEquals("¥ 1600.00", b.titleText.getText().toString());
        assertEquals("1680.00", b.subtitleText.getText().toString());
        assertEquals(1, b.model.getItems().size());

        // The notice opens TipActivity with its title and a non-empty content passed as extras.
        tap(((ClassItemBinding) b.orderPayBar).mboundView2); // 报名须知
        waitFor("the notice", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("报名须知", notice.getStringExtra("title"));
        assertFalse(notice.getStringExtra("content").isEmpty());
    }
}
