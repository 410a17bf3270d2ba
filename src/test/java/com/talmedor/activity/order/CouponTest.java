/*
 * Drives the coupon list screen under Robolectric in four cases: listing a signed-in account's
 * coupons, opening the expired list, redeeming a code through the text editor screen, and picking
 * a coupon for a confirmed order. Each test signs in, builds CouponActivity with or without order
 * extras, and polls the bound CouponSelectViewModel with waitFor until its coupons arrive before
 * tapping rows. Screens the app starts are read from the application shadow's queue, so a test
 * clears that queue before a tap whose started screen it checks.
 */
package com.talmedor.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;

import app.coupon.choose.CouponSelectViewModel;
import app.coupon.choose.ClassSelectViewModel;
import app.coupon.vm.CouponItem2;
import app.page.list.ItemAdapter;
import app.session.UserSession;
import app.ui.binding.ClassListBinding2;
import app.ui.binding.CouponItemBinding;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.CouponListBinding;

import com.talmedor.activity.EditTextActivity;
import com.talmedor.activity.home.SelectClassActivity;
import com.talmedor.activity.me.ApplicableActivity;
import com.talmedor.activity.me.CouponActivity;
import com.talmedor.bean.Address;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.vm.me.DisableCoupon;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** My coupons, the expired ones, redeeming a code, choosing for an order, the classes a coupon is for. */
public class CouponTest extends OrderScreenTest {

    /**
     * Keeps only the coupon rows of the model's adapter items, in list order, so the counts in the
     * tests are counts of coupons and not of every row kind.
     */
    private static List<CouponItem2> coupons(CouponSelectViewModel model) {
        List<CouponItem2> out = new ArrayList<>();
        for (ItemAdapter.AdapterItem item : model.getItems()) {
            if (item instanceof CouponItem2) out.add((CouponItem2) item);
        }
        return out;
    }

    /**
     * Scans the coupon rows for a matching code and throws AssertionError instead of returning
     * null, so a missing coupon fails with its code named and not with a later
     * NullPointerException.
     */
    private static CouponItem2 coupon(CouponSelectViewModel model, String code) {
        for (CouponItem2 c : coupons(model)) if (code.equals(c.getCoupon().getCouponCode())) return c;
        throw new AssertionError("no coupon " + code);
    }

    @Test
    public void myCouponsAndTheExpiredOnes() throws Exception {
        signIn("13800000001");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class)).setup().get();
        CouponListBinding b = bindingOf(screen);
        CouponSelectViewModel model = b.model;
        // The wait also covers the header's expired flag, so the header has loaded before the
        // expired link is tapped below.
        waitFor("my coupons", () -> coupons(model).size() == 2 && model.getHeaderItem().hasExpired);
        CouponItem2 first = coupon(model, "CP0001");
        assertEquals("秋季新生立减券", first.getTitle());
        assertEquals("去使用", first.getStatusText());
        // The session address is set before the use tap, which is checked only by the screen it
        // starts; the row index passed to row() is the coupon's position among all adapter items,
        // not among coupons alone.
        UserSession.instance.setAddress(new Address("江苏省", "徐州市", "320300000000", false));
        tap(this.<CouponItemBinding>row(b.couponList, model.getItems().indexOf(first)).tagsLayout);   // 去使用
        assertEquals(SelectClassActivity.class.getName(), started(screen).getComponent().getClassName());

        // Clears the started intents so next() finds the expired list screen and not the
        // class-selection intent left by the previous tap.
        shadowOf(app).clearNextStartedActivities();
        tap(b.emptyTextView);                               // 查看失效优惠券
        ListActivity expired = next(ListActivity.class);
        // The list screen is generic; its view model is cast to DisableCoupon, which holds the
        // expired coupons.
        DisableCoupon list = (DisableCoupon) expired.viewModel;
        waitFor("the expired coupons", () -> list.getCoupons().size() == 1);
        assertEquals("已失效", list.getCoupons().get(0).getStatusText());
    }

    @Test
    @Config(qualifiers = "de")
    public void aWholeAmountShowsWithoutDecimalsWhereTheLocaleWritesACommaForThePoint() throws Exception {
        signIn("13800000001");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class)).setup().get();
        CouponListBinding b = bindingOf(screen);
        CouponSelectViewModel model = b.model;
        waitFor("my coupons", () -> coupons(model).size() == 2);
        CouponItemBinding row = row(b.couponList, model.getItems().indexOf(coupon(model, "CP0001")));
        assertEquals("100", row.valueText.getText().toString());   // 100 off, not "100,00"
    }

    /**
     * Redeeming goes through EditTextActivity started for result: the test builds that screen from
     * the captured intent, types a code, and hands its result back with receiveResult, after which
     * the list reloads from 2 coupons to 3.
     */
    @Test
    public void redeemingACodeAddsTheCoupon() throws Exception {
        signIn("13800000001");
        ActivityController<CouponActivity> controller =
                Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class)).setup();
        CouponActivity screen = controller.get();
        CouponListBinding b = bindingOf(screen);
        waitFor("my coupons", () -> coupons(b.model).size() == 2);

        tap(b.exchangeButton);                              // 兑换优惠券
        // The request is taken from the shadow so its intent can be passed back to receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), request.intent.getComponent().getClassName());
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, request.intent).setup().get();
        InputFieldBinding input = bindingOf(edit);
        input.editText.setText("MATH9");
        tap(input.actionButton);
        // Waiting on isFinishing lets the asynchronous redeem complete before the result code is
        // read.
        waitFor("the code redeemed", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(screen).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("the new coupon", () -> coupons(b.model).size() == 3);
    }

    /**
     * The class codes and the transaction id from a server confirm put the screen in order mode:
     * rows become checkable and the use button returns the picked codes in the result intent.
     */
    @Test
    public void chooseACouponForAnOrderAndSeeTheClassesItIsFor() throws Exception {
        signIn("13800000001");
        Intent intent = new Intent(app, CouponActivity.class)
                .putExtra("classCodes", "C2026A01")
                .putExtra("transactionId", confirm("C2026A01"));
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        CouponListBinding b = bindingOf(screen);
        CouponSelectViewModel model = b.model;
        waitFor("the coupons for this class", () -> coupons(model).size() == 2);
        CouponItem2 math = coupon(model, "CP0002");        // 9折 for maths classes: usable here
        assertEquals(1, math.getType());
        CouponItemBinding row = row(b.couponList, model.getItems().indexOf(math));
        tap(row.tagsLayout);                                // the card: the user picks it
        // Selection is applied after the tap, so the checked state is polled.
        waitFor("the coupon chosen", math::isChecked);

        tap(b.useButton);                                   // 使用
        // The screen finishes at once; the result intent carries the chosen codes as a string
        // array list under useCouponCodes.
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(List.of("CP0002"), result.getStringArrayListExtra("useCouponCodes"));

        // The rules of a coupon open under its row; the classes it names open from there.
        tap(row.checkBox);
        // The rules are a spannable placeholder on the coupon item, polled until it contains the
        // link label.
        waitFor("the coupon's rules", () -> math.getPlaceholder().toString().contains("查看适用班级"));
        // Takes every clickable span in the placeholder; the first is the applicable-classes link,
        // and calling onClick on it replaces a real touch, with the row's status text passed as
        // the widget.
        ClickableSpan[] links = math.getPlaceholder().getSpans(0, math.getPlaceholder().length(), ClickableSpan.class);
        shadowOf(app).clearNextStartedActivities();
        links[0].onClick(row.statusText);
        // The classes screen starts after asynchronous work, so the queue is polled before next()
        // builds it.
        waitFor("the classes", () -> shadowOf(app).peekNextStartedActivity() != null);
        ApplicableActivity classes = next(ApplicableActivity.class);
        ClassSelectViewModel list = ((ClassListBinding2) bindingOf(classes)).model;
        assertEquals("适用班级", list.getTitleText());
        // The coupon names three classes in the server's data.
        assertEquals(3, list.getClassItems().size());
    }
}
