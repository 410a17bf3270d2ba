/*
 * Checks the shipping address screens against the fake server. The first test shows the stored
 * address with a masked phone, tries the form's rules, picks a region, saves, and then reads the
 * saved record from the server's state and from the reloaded screen. The second test switches the
 * session to a student with no address and checks that the add path starts an empty form and
 * refuses to save without a region.
 */
package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.coupon.choose.AddressEditViewModel;
import app.session.UserSession;
import app.ui.binding.AddressBinding2;
import app.ui.binding.ShippingAddressEditBinding;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.talmedor.bean.ShippingAddress;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The shipping address — shown, edited with the region picker, saved. */
public class AddressTest extends MeScreenTest {

    /**
     * Returns the server's address record for student ST0001, or null when there is none; the save
     * test reads it to see exactly what was sent.
     */
    private Map<?, ?> addressOnServer() {
        for (Object a : (List<?>) server.state().read("addresses")) {
            if ("ST0001".equals(((Map<?, ?>) a).get("studentCode"))) return (Map<?, ?>) a;
        }
        return null;
    }

    @Test
    public void editsTheAddressWithTheRegionPickerAndSavesIt() throws Exception {
        signIn("13800000001");
        ActivityController<MyAddressActivity> controller = Robolectric.buildActivity(MyAddressActivity.class).setup();
        MyAddressActivity mine = controller.get();
        AddressBinding2 b = bindingOf(mine);
        // The address loads asynchronously, so the recipient is awaited before the other fields
        // are read.
        waitFor("the address", () -> "林妈妈".equals(b.addressText.getText().toString()));
        // The phone is shown masked, with only its first three and last four digits.
        assertEquals("138***0001", b.phoneView.getText().toString());
        assertEquals("江苏省徐州市云龙区 和平路1号2单元301", b.nameAddressView.getText().toString());
        assertEquals(View.VISIBLE, b.addressCard.getVisibility());
        // The add button is hidden while an address exists; the second test covers the case where
        // it shows.
        assertEquals(View.GONE, b.editButton.getVisibility());

        tap(b.addressCard);
        Intent edit = started(mine);
        assertEquals(EditAddressActivity.class.getName(), className(edit));
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        ShippingAddressEditBinding e = bindingOf(editor);
        assertEquals("林妈妈", e.recipientInput.getText().toString());

        // the rules of the form, checked before anything is sent
        e.phoneInput.setText("1380000");
        // A phone number that is too short is refused with a toast before any request is made.
        tap(e.saveButton);
        assertEquals("请输入正确的联系电话", toast());
        // With the phone still invalid and the recipient now empty, the toast asks for the
        // recipient, so the recipient is checked before the phone.
        e.recipientInput.setText("");
        tap(e.saveButton);
        assertEquals("请输入收件人", toast());

        e.recipientInput.setText("林爸爸");
        e.phoneInput.setText("13900000009");
        e.addressInput.setText("中山路8号");
        tap(e.areaLayout);                              // loads the regions, then shows the picker
        AddressEditViewModel vm = e.card;
        // The picker is shown only after the regions have loaded, so both conditions are awaited
        // together.
        waitFor("the region picker", () -> vm.getAreas() != null && ((OptionsPickerView<?>) vm.getPickerDialog()).isShowing());
        OptionsPickerView<?> picker = (OptionsPickerView<?>) vm.getPickerDialog();
        picker.setSelectOptions(0, 1, 1);               // 江苏省 南京市 秦淮区
        // returnData stands in for the picker's confirm button and passes the selected indices
        // back to the form.
        picker.returnData(null);
        waitFor("the region shown", () -> "江苏省 南京市 秦淮区".equals(e.areaText.getText().toString()));

        tap(e.saveButton);
        // The editor closes only after the save request has been answered.
        waitFor("the editor closed", editor::isFinishing);
        Map<?, ?> saved = addressOnServer();
        assertEquals("林爸爸", saved.get("recipient"));
        assertEquals("13900000009", saved.get("phone"));
        // The district code stored on the server is that of the district picked above.
        assertEquals("320104000000", saved.get("districtCode"));
        assertEquals("中山路8号", saved.get("address"));

        // back on my address, the saved one shows
        controller.pause().stop().restart().start().resume();
        // Resuming the screen makes it load the address again, so the saved one replaces the old
        // one.
        waitFor("the saved address", () -> "林爸爸".equals(b.addressText.getText().toString()));
        assertEquals("江苏省南京市秦淮区 中山路8号", b.nameAddressView.getText().toString());
    }

    @Test
    public void aStudentWithoutAnAddressAddsOne() throws Exception {
        signIn("13800000001");
        // the second student of the account has no address yet
        UserSession.instance.getUser().setStudentCode("ST0002");
        MyAddressActivity mine = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        AddressBinding2 b = bindingOf(mine);
        waitFor("the add button", () -> b.editButton.getVisibility() == View.VISIBLE && b.emptyTipLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.addressCard.getVisibility());
        tap(b.editButton);
        Intent edit = started(mine);
        ShippingAddress empty = (ShippingAddress) edit.getSerializableExtra("address");
        // The editor receives an address with no record id.
        assertTrue(empty.getRecordId() == null);
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        ShippingAddressEditBinding e = bindingOf(editor);
        e.recipientInput.setText("林奶奶");
        e.phoneInput.setText("13700000007");
        tap(e.saveButton);
        // The recipient and the phone are valid, so the missing region is the rule that now fails.
        assertEquals("请选择所在地区", toast());
    }
}
