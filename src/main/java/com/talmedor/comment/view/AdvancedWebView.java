/*
 * Wraps WebView so this view always keeps its own WebViewClient. init installs a private
 * ForwardingClient and a chrome client, and any later setWebViewClient only stores the caller's
 * client in customWebViewClient. ForwardingClient first offers non-web links to openOutside, which
 * starts a viewing intent on the weakly held activity. It then tells the Listener about page
 * start, finish and main-frame errors, and passes each event on to the custom client. Geolocation
 * prompts are answered from geolocationEnabled, and loadUrl sends a copy of httpHeaders whenever
 * any are set.
 */
package com.talmedor.comment.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 增强的 WebView：页面加载时带上 httpHeaders 中的请求头；可开关定位、HTTP/HTTPS 混合内容与 Cookie；
 * 页面开始、结束与出错时通知 Listener；非 http(s) 链接（tel:、mailto: 等）交给系统打开.
 */
public class AdvancedWebView extends WebView {

    /**
     * 页面加载的回调
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);
    }

    /**
     * Sent with every page that loadUrl loads.
     */
    public final Map<String, String> httpHeaders = new HashMap<>();
    public WeakReference<Activity> activity;
    public Listener listener;
    public WebViewClient customWebViewClient;
    public boolean geolocationEnabled;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Skipped in the layout editor. Calling super.setWebViewClient bypasses the override below,
     * which would only store the client.
     */
    private void init() {
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        super.setWebViewClient(new ForwardingClient());
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Answers the prompt without asking the user. Access is granted only after
                // setGeolocationEnabled(true), and the false last argument keeps the answer from
                // being remembered.
                callback.invoke(origin, geolocationEnabled, false);
            }
        });
    }

    /**
     * The activity that opens links the page cannot (tel:, mailto: ...), and who hears of the
     * page's loading; either may be null.
     */
    public void setListener(Activity activity, Listener listener) {
        // The weak reference keeps the view from holding the activity alive. Once the activity is
        // collected, openOutside stops opening anything.
        this.activity = activity == null ? null : new WeakReference<>(activity);
        this.listener = listener;
    }

    public void setGeolocationEnabled(boolean enabled) {
        geolocationEnabled = enabled;
        // The field feeds the prompt answer above, and the setting enables the page's geolocation
        // API, so both always change together.
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager.getInstance is process-wide, so this affects every WebView in the app, not
        // only this one.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    /**
     * The page's own client; this view keeps handling the page's events and hands each on to it.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Handing the client to the platform setter would drop the forwarding to the Listener, so
        // the client is only stored and called from ForwardingClient.
        customWebViewClient = client;
    }

    @Override
    public void loadUrl(String url) {
        // With no headers the plain overload is used. Otherwise a copy is passed, so later edits
        // to httpHeaders do not change the map given to this request.
        if (httpHeaders.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, new HashMap<>(httpHeaders));
        }
    }

    private boolean openOutside(String url) {
        Activity host = activity == null ? null : activity.get();
        // Web, local and script schemes stay in the view and return false. So does any link when
        // no activity was set or it is gone. Example: "tel:123" with a live activity starts a
        // viewing intent and returns true, while an https link returns false.
        if (host == null || url == null || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file:") || url.startsWith("about:") || url.startsWith("data:")
                || url.startsWith("javascript:")) {
            return false;
        }
        try {
            host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens it: the page stays where it is
        }
        // Returns true even when no app could take the intent, so the view never tries to load a
        // scheme it cannot show.
        return true;
    }

    private final class ForwardingClient extends WebViewClient {
        /**
         * A link handed out returns true so the view skips it. Otherwise the custom client
         * decides, and with no custom client the view loads the link itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (openOutside(request.getUrl().toString())) {
                return true;
            }
            return customWebViewClient != null && customWebViewClient.shouldOverrideUrlLoading(view, request);
        }

        /**
         * The older string-based callback, handled in the same order as the request-based one
         * above.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (openOutside(url)) {
                return true;
            }
            return customWebViewClient != null && customWebViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
            if (customWebViewClient != null) {
                customWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onPageFinished(url);
            }
            if (customWebViewClient != null) {
                customWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only failures of the main page reach the Listener, so a missing image or script
            // shows no error. The custom client still receives every error.
            if (listener != null && request.isForMainFrame()) {
                listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
            if (customWebViewClient != null) {
                customWebViewClient.onReceivedError(view, request, error);
            }
        }
    }
}
