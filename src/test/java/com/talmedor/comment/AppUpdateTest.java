/*
 * Follows an app update from the settings screen to the installer. Each test publishes a version
 * and an apk on the test server, opens AppUpdaterActivity through checkForUpdate, and reads the
 * version details from its page binding. downloadOnMobileData then switches the device to mobile
 * data, taps the update button and accepts the warning this causes. The outcome is judged by the
 * next started intent: a FileProvider content URI for the installer when the download is an apk of
 * this package, otherwise the download URL opened in a browser.
 */
package com.talmedor.comment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.ActivityNavigator;
import app.dialog.binding.DialogAlertBinding;
import app.dialog.binding2.BindingDialogFragment;
import app.ui.binding.MeSettingsBinding;
import app.ui.binding.NetworkPageBinding;

import com.talmedor.activity.AppUpdaterActivity;
import com.talmedor.activity.me.SettingActivity;
import com.talmedor.activity.user.AccountScreenTest;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app update, from the settings' update check to the installer. */
public class AppUpdateTest extends AccountScreenTest {

    /** The resources apk of this build: an apk of this app's package, as the update serves it. */
    private static byte[] thisAppsApk() throws Exception {
        // The Robolectric test config names the resource apk built for this module, whose bytes
        // serve as an apk carrying this app's package.
        Properties p = new Properties();
        try (InputStream in = AppUpdateTest.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            p.load(in);
        }
        return Files.readAllBytes(Paths.get(p.getProperty("android_resource_apk")));
    }

    /**
     * A connected mobile network is what makes the updater show its carrier-network warning before
     * downloading.
     */
    private void onMobileData() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Settings → 检查更新: the updater screen for the server's newer version. */
    private AppUpdaterActivity checkForUpdate() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MeSettingsBinding s = bindingOf(settings);
        // passwordView is the settings row that runs the update check here.
        tap(s.passwordView);
        waitFor("the updater screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppUpdaterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppUpdaterActivity.class, intent).setup().get();
    }

    /** 立即更新 on mobile data: the warning, then its 确定. */
    private void downloadOnMobileData(AppUpdaterActivity updater, NetworkPageBinding page) {
        onMobileData();
        tap(page.getMboundView9());
        BindingDialogFragment warning = null;
        // The loop keeps the last BindingDialogFragment it finds and treats it as the warning.
        for (Fragment f : updater.getSupportFragmentManager().getFragments()) {
            if (f instanceof BindingDialogFragment) warning = (BindingDialogFragment) f;
        }
        assertNotNull("the mobile-data warning", warning);
        DialogAlertBinding alert = (DialogAlertBinding) warning.getBinding();
        assertTrue(alert.contentView.getText().toString().contains("运营商网络"));
        assertEquals("确定", alert.centerButton.getText().toString());
        assertEquals(View.VISIBLE, alert.buttonBar.getVisibility());
        tap(alert.centerButton);
    }

    @Test
    public void theCurrentVersionIsAnsweredAsUpToDate() throws Exception {
        // the server answers this very version (40100) as not to be updated
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MeSettingsBinding s = bindingOf(settings);
        // With nothing published, the server's latest version is this build's own, so only a toast
        // appears and no screen is started.
        tap(s.passwordView);
        waitFor("the up-to-date answer", () -> "您的版本已经是最新版本".equals(toast()));
        assertNull(shadowOf(settings).peekNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        byte[] apk = thisAppsApk();
        // Version 40200 is above the current 40100, so the check opens the updater. The size of
        // 5242880 bytes is 5 × 1048576 and shows as "5.00M". Type 3 shows as 重要更新 with a 以后再说
        // button, while type 4 in the next test shows 重大更新 with 退出.
        server.state().publishAppUpdate(40200, "4.2.0", 3, "<p>修复了已知问题</p>", 5242880);
        server.state().publishApk(apk);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppUpdaterActivity updater = checkForUpdate();
        NetworkPageBinding page = bindingOf(updater);
        assertEquals("最新版本：4.2.0", page.getMboundView4().getText().toString());
        assertEquals("类型：重要更新", page.getMboundView5().getText().toString());
        assertEquals("新版本大小：5.00M", page.getMboundView6().getText().toString());
        assertEquals("修复了已知问题", page.getMboundView7().getText().toString().trim());
        assertEquals("以后再说", page.getMboundView8().getText().toString());

        downloadOnMobileData(updater, page);
        waitFor("the installer", () -> shadowOf(updater).peekNextStartedActivity() != null);
        Intent install = shadowOf(updater).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.talmedor.app.student.FileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // getFile gives the local file the updater writes for this URL, so the install URI's last
        // segment and the file's bytes can be checked against it.
        File file = ActivityNavigator.getFile(server.baseUrl() + "/download/student.apk", "");
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("/" + file.getName()));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // Progress at 100 with downloading false shows the download ran to completion, after which
        // mboundView1 is hidden.
        assertEquals(100, updater.getBinding().message.getProgress());
        assertFalse(updater.getBinding().message.getDownloading());
        assertEquals(View.GONE, page.getMboundView1().getVisibility());
    }

    @Test
    public void aDownloadThatIsNoApkOfThisAppFallsBackToTheBrowser() throws Exception {
        // The published bytes are plain text, so the package check fails and the updater falls
        // back to the browser.
        server.state().publishAppUpdate(40200, "4.2.0", 4, "重大更新", 1024);
        server.state().publishApk("not an apk".getBytes("UTF-8"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppUpdaterActivity updater = checkForUpdate();
        NetworkPageBinding page = bindingOf(updater);
        assertEquals("类型：重大更新", page.getMboundView5().getText().toString());
        assertEquals("退出", page.getMboundView8().getText().toString());

        downloadOnMobileData(updater, page);
        waitFor("the browser", () -> shadowOf(updater).peekNextStartedActivity() != null);
        Intent browser = shadowOf(updater).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser gets the same URL the download used, together with a toast telling the user
        // to download again there.
        assertEquals(server.baseUrl() + "/download/student.apk", browser.getDataString());
        assertEquals("网络节点异常，使用浏览器重新下载！", toast());
    }
}
