/*
 * Robolectric tests that sign in, open the share-centre list and work through its single share
 * record. One test reads the record's counts and its conversion detail. The other taps the invite,
 * checks the share sheet's title and link, and taps the first share target before and after a
 * package is installed. Both tests start from openRecord, which returns the data binding of the
 * list's first row once the list has been laid out.
 */
package com.talmedor.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.share.databinding.ShareDialogBinding;
import app.ui.binding.ClassListBinding;
import app.ui.binding.OrderItemsBinding;
import app.ui.binding.ShareCenterBinding;

import com.talmedor.activity.me.ShareCenterActivity;
import com.talmedor.activity.me.ShareCenterDetailsActivity;
import com.talmedor.comment.activity.ShareActivity;
import com.talmedor.comment.bean.ShareBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The share centre, a record's conversions, an invite and the share sheet it opens. */
public class ShareCentreTest extends OrderScreenTest {

    /** The share centre (me tab → 分享有礼) and the row of its one share record. */
    private ShareCenterBinding openRecord() throws InterruptedException {
        signIn("13800000001");
        ShareCenterActivity screen = Robolectric.buildActivity(ShareCenterActivity.class).setup().get();
        ClassListBinding b = bindingOf(screen);
        waitFor("the share records", () -> b.item.getShareList().size() == 1);
        RecyclerView rows = b.classRecyclerView;
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would find no row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Empties the shadow's queue of started intents, so a later peek at the next started
        // activity sees what a test's own tap launched, not what building the screen queued.
        shadowOf(app).clearNextStartedActivities();
        return DataBindingUtil.getBinding(rows.getChildAt(0));
    }

    @Test
    public void recordsAndTheirConversions() throws Exception {
        ShareCenterBinding row = openRecord();
        assertEquals("寒假数学双师特惠班", row.mboundView3.getText().toString());
        assertEquals("25次", row.mboundView7.getText().toString());   // read
        assertEquals("1人", row.mboundView11.getText().toString());  // converted
        assertEquals("1人", row.mboundView12.getText().toString());  // signed up, not converted

        tap(row.mboundView13);                                         // 转换详情
        OrderItemsBinding detail = bindingOf(next(ShareCenterDetailsActivity.class));
        // The detail's first number is the condition waited on, so the other two texts are read
        // only after it has been filled.
        waitFor("the conversions", () -> "2人".contentEquals(detail.dateText.getText()));
        assertEquals("1人", detail.statusText.getText().toString()); // quit
        assertEquals("1人", detail.amountText.getText().toString()); // still there
    }

    @Test
    public void anInviteOpensTheShareSheetWhichShowsWhatTheShareSdkReports() throws Exception {
        ShareCenterBinding row = openRecord();
        tap(row.titleView);                                            // 分享
        // The wait holds until some activity start is queued; next then takes that intent as the
        // ShareActivity.
        waitFor("the share sheet", () -> shadowOf(app).peekNextStartedActivity() != null);
        ShareActivity sheet = next(ShareActivity.class);
        ShareBean bean = sheet.getShareBeans();
        assertEquals("【林同学推荐0001】寒假数学双师特惠班", bean.getTitle());
        assertTrue(bean.getUrl(), bean.getUrl().contains("/h5/bargain/BP001.html?share=TS001"));
        ShareDialogBinding b = (ShareDialogBinding) sheet.binding;

        tap(b.shareThird);                                             // 微信, not installed here
        assertEquals("您还没有安装微信，请您安装后分享", toast());
        // The first tap finds no package com.tencent.mm in the shadow package manager and only
        // shows the install toast. Once installPackage registers that package, the same tap goes
        // on to the share call, whose reported success shows as 分享成功.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        tap(b.shareThird);
        waitFor("the share SDK's answer", () -> "分享成功".equals(toast()));
    }
}
