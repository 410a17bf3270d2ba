package com.talmedor.activity.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import app.base.RequestUtils;
import app.comment.net.HttpCacheRequest;
import app.net.request.ResultListener;
import app.session.UserSession;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.me.SaveUserCallback;
import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.bean.order.Order;
import com.talmedor.bean.order.OrderConfirm;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the cart, order, payment and coupon screen tests share: the signed-in session of
 * AccountScreenTest, classes put in the cart on the server stand-in, the screens the app opens,
 * and the binding dialogs it shows.
 */
public abstract class OrderScreenTest extends AccountScreenTest {

    /** Puts classes in the cart of the signed-in account (its current student), as "add to cart" does. */
    protected void addToCart(String... classCodes) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        HashMap<String, Object> params = new HashMap<>();
        params.put("classCodes", String.join(",", classCodes));
        HttpCacheRequest request = new HttpCacheRequest("/px-carti/cart/add");
        request.setParams(params);
        request.execute((Object ok) -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        waitFor("the classes in the cart", done::get);
        UserSession.cacheVersion = -1;   // as the app's own add (RequestUtils.addToCart) drops the kept count
    }

    /** Makes another student of the signed-in account the current one, and the session's user follows. */
    protected void useStudent(String name, String studentSn) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        HashMap<String, Object> params = new HashMap<>();
        params.put("studentName", name);
        params.put("studentSn", studentSn);
        HttpCacheRequest request = new HttpCacheRequest("/px-uci/student/cutStudent");
        request.setParams(params);
        request.execute((Object ok) -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        waitFor("the other student", done::get);
        UserSession.instance.setUser(null);
        new HttpCacheRequest("/px-uci/user/findByMobileOrId").execute(new SaveUserCallback());
        waitFor("the other student's user", () -> UserSession.instance.getUser() != null
                && studentSn.equals(UserSession.instance.getUser().getStudentSn()));
    }

    /** The next screen the app started, built and shown as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started (expected " + type.getSimpleName() + ")", intent);
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " was not started", intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Like {@link #next}, keeping the controller (to take the screen through its lifecycle). */
    protected <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(type.getSimpleName() + " was not started", intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Places an order for the current student through the server's confirm and create, as the order screen does. */
    protected String createOrder(String... classCodes) throws InterruptedException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("classCodes", String.join(",", classCodes));
        params.put("studentCode", UserSession.instance.getUser().getStudentCode());
        params.put("isUseCoupon", "0");
        params.put("transactionId", confirm(params));
        AtomicReference<String> id = new AtomicReference<>();
        HttpCacheRequest create = new HttpCacheRequest("/px-orderi/appOrder/create");
        create.setParams(params);
        create.execute((Object orderId) -> {
            id.set(String.valueOf(orderId));
            return Unit.INSTANCE;
        });
        waitFor("the order created", () -> id.get() != null);
        return id.get();
    }

    /** The server's confirm of these classes for the current student (its transaction id). */
    protected String confirm(String... classCodes) throws InterruptedException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("classCodes", String.join(",", classCodes));
        params.put("studentCode", UserSession.instance.getUser().getStudentCode());
        return confirm(params);
    }

    private String confirm(HashMap<String, Object> params) throws InterruptedException {
        AtomicReference<Object> tx = new AtomicReference<>();
        HttpCacheRequest confirm = new HttpCacheRequest("/px-orderi/order/confirm");
        confirm.setParams(params);
        confirm.executeWithListener(new ResultListener<OrderConfirm>() {
            @Override
            public void onResult(OrderConfirm c) {
                tx.set(c.getTransactionId());
            }
        });
        waitFor("the order confirmed", () -> tx.get() != null);
        return (String) tx.get();
    }

    /** The order as the app reads it from the server. */
    protected Order orderOf(Activity host, String orderId) throws InterruptedException {
        AtomicReference<Order> order = new AtomicReference<>();
        RequestUtils.orderDetail((BaseActivity) host, orderId, code -> Unit.INSTANCE, new Function1<Order, Unit>() {
            @Override
            public Unit invoke(Order o) {
                order.set(o);
                return Unit.INSTANCE;
            }
        });
        waitFor("the order", () -> order.get() != null);
        return order.get();
    }

    /** Whether a screen of this type was started (and consumes the started intents). */
    protected boolean started(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) return true;
        }
        return false;
    }
}
