/*
 * Checks the two legal pages. Tapping the protocol text on the login screen starts
 * UserProtocolActivity, whose header shows the agreement title. PremissionContentActivity opened
 * with from set to 1 loads the agreement page from the test server into its WebView. Each screen
 * is built from the intent it would receive, the first one taken from the login screen's shadow.
 */
package com.talmedor.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.share.databinding.UserProtocolBinding;
import app.ui.binding.LoginActivityBindingImpl;

import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.activity.user.LoginActivity;
import com.talmedor.app.student.R;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The user agreement and the privacy page (WebViewFragment). */
public class ProtocolPagesTest extends AccountScreenTest {

    @Test
    public void loginLinksToTheAgreementAndThePrivacyPageLoads() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The binding is cast to the generated implementation class to reach protocolText.
        tap(((LoginActivityBindingImpl) login.getBinding()).protocolText);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class, agreement).setup().get();
        UserProtocolBinding p = bindingOf(protocol);
        assertEquals("示例师生用户服务协议", p.commonTitle.titleText.getText().toString());

        // from is put as a Serializable Integer. With value 1 the page loads the agree.html path
        // under the server's base URL.
        Intent privacy = new Intent(app, PremissionContentActivity.class).putExtra("from", (Serializable) 1);
        PremissionContentActivity page = Robolectric.buildActivity(PremissionContentActivity.class, privacy).setup().get();
        WebView web = page.findViewById(R.id.wv);
        assertEquals(server.baseUrl() + "/paydemo-front/agree.html", shadowOf(web).getLastLoadedUrl());
    }
}
