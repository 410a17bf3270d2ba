package com.talmedor.comment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.talmedor.app.student.R

/**
 * A web page in a fragment (layout fragment_web_view, its WebView is R.id.wv). It opens the "url"
 * argument, or the page given to [loadUrl]; links stay inside it, and each page title goes to
 * [titleListener].
 */
class WebViewFragment : Fragment() {
    var root: View? = null
    var titleListener: ((String) -> Unit)? = null
    private var pendingUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        root = view
        view.findViewById<WebView>(R.id.wv)?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    titleListener?.invoke(title ?: "")
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = pendingUrl ?: arguments?.getString("url")
        if (!url.isNullOrEmpty()) loadUrl(url)
    }

    /** Opens [url] now, or as soon as the page view exists. */
    fun loadUrl(url: String) {
        val webView = root?.findViewById<WebView>(R.id.wv)
        if (webView == null) pendingUrl = url
        else {
            pendingUrl = null
            webView.loadUrl(url)
        }
    }

    override fun onDestroyView() {
        root?.findViewById<WebView>(R.id.wv)?.destroy()
        root = null
        super.onDestroyView()
    }
}
