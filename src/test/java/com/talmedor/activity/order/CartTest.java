package com.talmedor.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.course.SelectableClassItem;
import app.dialog.binding2.BindingDialogFragment;
import app.order.cart.SchoolGroupItem;
import app.ui.binding.ActionItemBinding;
import app.ui.binding.CartBinding3;
import app.ui.dialog.OptionDialogModel;

import com.talmedor.bean.order.ClassDetail;
import com.talmedor.vm.order.Cart;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cart and the select rules it rests on. */
public class CartTest extends OrderScreenTest {

    /** Opens the cart as the app does: the cart is fetched first, then the screen shows it. */
    private CartActivity openCart() throws InterruptedException {
        OrderActivity host = Robolectric.buildActivity(OrderActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        CartActivity.Companion.openCart(host);
        waitFor("the cart screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return next(CartActivity.class);
    }

    private static SelectableClassItem item(Cart cart, String classCode) {
        for (SelectableClassItem item : cart.cartItems) {
            if (classCode.equals(item.getClassDetail().getClassCode())) return item;
        }
        throw new AssertionError("no cart item " + classCode);
    }

    /** A tap on a class row's check box: the row hands itself to the cart's select handler. */
    private static void toggle(SelectableClassItem item) {
        item.getOnItemSelect().invoke(item, item.getClassDetail());
    }

    @Test
    public void cartShowsItsClassesAndTotalAndGoesOnToTheOrder() throws Exception {
        signIn("13800000001");
        addToCart("C2025A02", "C2025A03", "C2025A04");     // A04 is sold out: it can't be checked
        CartActivity screen = openCart();
        CartBinding3 b = (CartBinding3) screen.getBinding();
        Cart cart = b.mCart;
        assertEquals(3, cart.getItemViewModels().size());
        waitFor("the total", () -> "3240.00".contentEquals(b.priceText.getText()));
        assertTrue(cart.getAllChecked());                  // all that can be checked is
        assertEquals("原价：¥3240.00", b.totalText.getText().toString());

        tap(b.checkAllBox);                                // uncheck all: nothing to pay
        assertFalse(cart.getAllChecked());
        assertEquals("0.00", b.priceText.getText().toString());
        tap(b.checkAllBox);                                // check all again: the server's total
        waitFor("the total again", () -> "3240.00".contentEquals(b.priceText.getText()));

        tap(b.submitButton);
        OrderCreateActivity order = next(OrderCreateActivity.class);
        ArrayList<ClassDetail> list = order.getList();
        assertEquals(2, list.size());
    }

    /** A tap on the dialog's button that reads this word. */
    private static void tapButton(BindingDialogFragment dialog, String word) {
        ActionItemBinding b = (ActionItemBinding) dialog.getBinding();
        b.executePendingBindings();
        android.widget.Button button = word.contentEquals(b.buttonLeft.getText()) ? b.buttonLeft : b.buttonRight;
        assertEquals(word, button.getText().toString());
        tap(button);
    }

    @Test
    public void aNewUserCannotMixSchools() throws Exception {
        signIn("13800000002");                             // an account without a student
        addToCart("C2025A01", "C2025B01");                 // schools XZ01 and XZ02
        Cart cart = ((CartBinding3) openCart().getBinding()).mCart;
        assertTrue(cart.isNewUser());
        assertEquals(2, cart.getItemViewModels().size()); // one group a school
        SchoolGroupItem first = (SchoolGroupItem) cart.getItemViewModels().get(0);
        SchoolGroupItem second = (SchoolGroupItem) cart.getItemViewModels().get(1);

        first.click(new android.view.View(app));
        assertTrue(first.getAllSelected());
        second.click(new android.view.View(app));                                // the other school: refused
        assertFalse(second.getAllSelected());
        assertEquals("目前暂不支持跨学校报名（勾选）哦！请分开勾选报名", toast());

        SelectableClassItem other = second.getClasses().get(0);
        toggle(other);                                     // the same rule on a single class
        assertFalse(other.isChecked());
        assertEquals("目前暂不支持跨学校报名（勾选）哦！请分开勾选报名", toast());
    }

    @Test
    public void sameTimeThenOtherAreaAreConfirmedInTurn() throws Exception {
        signIn("13800000001");
        useStudent("林小川", "XZ24002");                   // ST0002 has neither class yet
        addToCart("C2025A01", "C2025A03");                 // both Saturday 09:00, areas A001 and A002
        CartActivity screen = openCart();
        Cart cart = ((CartBinding3) screen.getBinding()).mCart;
        SelectableClassItem a03 = item(cart, "C2025A03");
        toggle(a03);                                       // uncheck: no questions asked
        assertFalse(a03.isChecked());

        toggle(a03);                                       // check again
        BindingDialogFragment time = dialogOf(screen);
        OptionDialogModel timeModel = (OptionDialogModel) time.getViewModel();
        assertEquals("下述班级上课时间相同，确定要勾选吗？", timeModel.getKeyword());
        assertEquals(2, timeModel.getAllItems().size());
        tapButton(time, "确定");
        assertFalse(a03.isChecked());                      // not yet: the area question comes next

        BindingDialogFragment area = dialogOf(screen);
        OptionDialogModel areaModel = (OptionDialogModel) area.getViewModel();
        assertEquals("下述班级上课地点不同，确定要勾选吗？", areaModel.getKeyword());
        tapButton(area, "确定");
        assertTrue(a03.isChecked());
    }

    @Test
    public void aClassNotOnSaleIsCheckedWithAWarning() throws Exception {
        signIn("13800000001");
        addToCart("C2025A05");                             // not on sale yet
        Cart cart = ((CartBinding3) openCart().getBinding()).mCart;
        SelectableClassItem a05 = item(cart, "C2025A05");
        if (a05.isChecked()) toggle(a05);
        toggle(a05);
        assertTrue(a05.isChecked());
        assertEquals("该班级尚未开售，暂不可购买", toast());
    }
}
