/*
 * Hosts a WebViewFragment for a URL under a toolbar that follows the page title and can show a
 * share icon. The URL and share flag come from the intent or from saved state and are saved back.
 * After recreation, the fragment the FragmentManager already holds in R.id.fl is reused instead of
 * a second one being added. Only a new fragment receives the url argument and is committed. Back
 * first steps through the WebView's history unless the current URL contains "noback=1"; otherwise
 * the default back handling runs.
 */
package com.talmedor.comment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.dialog.ToolbarViewModel
import com.talmedor.app.student.R
import app.share.databinding.FrameBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.bean.ShareBean
import com.talmedor.comment.fragment.WebViewFragment
import java.io.Serializable

/*****************************************************************************
 * WebActivity
 *
 * 打开指定URL的Web页面
 */
class WebActivity : BaseActivity() {

    lateinit var binding: FrameBinding
    var wvf: WebViewFragment? = null

    var url : String? = null
    /**
     * Read with getSerializable, so it is null when the extra is absent; only true shows the share
     * icon.
     */
    var isShare : Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            url = savedInstanceState.getString("url")
            isShare = savedInstanceState.getSerializable("isShare") as Boolean?
        } else {
            intent.extras?.apply {
                url = getString("url")
                isShare = getSerializable("isShare") as Boolean?
            }
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment)
        // Tapping the toolbar's message action shares the app name, the current toolbar title and
        // this activity's url through ShareActivity.
        val toolbar = object : ToolbarViewModel(this) {
            override fun onMessageClick(view: View?) {
                val bean = ShareBean()
                bean.title = this@WebActivity.getString(R.string.app_name)
                // titleText is read at click time, so it holds the page title if titleListener has
                // already replaced the app name.
                bean.content = titleText
                bean.url = this@WebActivity.url
                ShareActivity.start(this@WebActivity, bean)
            }
        }
        toolbar.titleText = getString(R.string.app_name)
        if (isShare == true) {
            toolbar.icon = resources.getDrawable(R.drawable.ic_share)
        }
        binding.setViewModel(toolbar)

        // The safe cast yields null both when no fragment is attached and when the fragment there
        // is of another type.
        val restored = supportFragmentManager.findFragmentById(R.id.fl) as? WebViewFragment
        wvf = (restored ?: WebViewFragment()).apply {
            // A null url is passed on as an empty string.
            if (null == restored) arguments = Bundle().apply { putString("url", this@WebActivity.url ?: "") }
            // The listener is set on new and restored fragments alike, so titles keep updating
            // after recreation; empty titles leave the previous text in place.
            titleListener = { title:String ->
                if (title.isNotEmpty()) {
                    binding.mViewModel?.titleText = title
                }
            }
        }
        // wvf is non-null here because it was assigned just above.
        if (null == restored) supportFragmentManager.beginTransaction().add(R.id.fl, wvf!!).commit()
    }

    override fun onBackPressed() {
        val fragment = wvf?.let {
            // A missing root view or WebView counts as having no history, so back falls through to
            // the default behaviour.
            when (it.root?.findViewById<WebView>(R.id.wv)?.canGoBack() ?: false) {
                true -> it
                else -> null
            }
        }
        var handled = false
        if (null != fragment) {
            val webView = fragment.root?.findViewById<WebView>(R.id.wv)
            val currentUrl = webView?.url ?: ""
            // An empty URL, or one containing "noback=1", skips goBack even when history exists;
            // for example, a page URL ending in "?noback=1" closes the activity.
            if (!TextUtils.isEmpty(currentUrl) && !currentUrl.contains("noback=1")) {
                handled = true
                webView?.goBack()
            }
        }
        if (!handled)
            super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("url", url)
        outState.putSerializable("isShare", isShare)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun start(activity: Activity, url: String, isShare:Boolean = false) {
            Intent(activity, WebActivity::class.java).apply {
                putExtra("url", url)
                // Boxed as Serializable to match the getSerializable read that restores isShare as
                // Boolean?.
                putExtra("isShare", isShare as Serializable)
            }.let {
                activity.startActivity(it)
            }
        }
    }
}//WebActivity
