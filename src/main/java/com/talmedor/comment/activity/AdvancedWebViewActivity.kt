/*
 * Previews a file or web page in an AdvancedWebView. The url, fileName and fileUrl strings come
 * from saved state or the launch intent. The toolbar shows the file name, and its icon opens
 * fileUrl, or url, through ActivityNavigator.openWebPage. The activity is the view's Listener, so
 * page start, finish and error drive the progress bar, the title and error toasts. Back walks the
 * page history first, and the WebView follows the activity's resume, pause and destroy.
 */
package com.talmedor.comment.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.dialog.ActivityNavigator
import app.dialog.ToolbarViewModel
import app.share.databinding.WebPageBinding
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R
import com.talmedor.comment.view.AdvancedWebView

/*****************************************************************************
 * AdvancedWebViewActivity
 *
 * 在应用内预览文件或网页：标题为文件名，右上角分享文件链接
 */
class AdvancedWebViewActivity : BaseActivity(), AdvancedWebView.Listener {

    lateinit var binding: WebPageBinding

    /** 预览页地址 */
    var url: String? = null

    /** 文件名，作标题 */
    var fileName: String? = null

    /** 文件本身的地址，分享时使用；没有时分享预览页 */
    var fileUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (savedInstanceState ?: intent.extras)?.apply {
            url = getString("url")
            fileName = getString("fileName")
            fileUrl = getString("fileUrl")
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advanced_web_view)
        val toolbar = object : ToolbarViewModel(this) {
            override fun onMessageClick(v: View?) {
                // An empty fileUrl falls back to the preview url. If both are empty, the tap does
                // nothing.
                val link = if (fileUrl.isNullOrEmpty()) url else fileUrl
                if (!link.isNullOrEmpty()) {
                    ActivityNavigator.openWebPage(this@AdvancedWebViewActivity, titleText, link)
                }
            }
        }
        // Without a file name, the app name is the title until onPageFinished can replace it with
        // the page's own title.
        toolbar.titleText = if (fileName.isNullOrEmpty()) getString(R.string.app_name) else fileName ?: ""
        toolbar.icon = ToastUtils.getDrawable(R.drawable.ic_share)
        binding.setViewModel(toolbar)

        binding.wv.setListener(this, this)
        binding.wv.setCookiesEnabled(true)
        binding.wv.setMixedContentAllowed(true)
        // With no url there is nothing to load, so the screen shows a toast and closes before
        // calling loadUrl.
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast("该文件不存在")
            finish()
            return
        }
        binding.wv.loadUrl(url!!)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.pb.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.pb.visibility = View.GONE
        val title = binding.wv.title
        // The page title replaces the toolbar title only when no file name was given, so a file
        // preview keeps its name.
        if (fileName.isNullOrEmpty() && !title.isNullOrEmpty()) {
            binding.mViewModel?.titleText = title
        }
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.pb.visibility = View.GONE
        ToastUtils.showToast(description ?: "页面加载失败")
    }

    override fun onBackPressed() {
        // The isInitialized check covers back presses that arrive before setContentView has run. A
        // page with history goes back instead of closing the screen.
        if (this::binding.isInitialized && binding.wv.canGoBack()) {
            binding.wv.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::binding.isInitialized) binding.wv.onResume()
    }

    override fun onPause() {
        // The WebView is paused before the activity's own onPause, mirroring onResume, where it
        // resumes after super.
        if (this::binding.isInitialized) binding.wv.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        if (this::binding.isInitialized) binding.wv.destroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("url", url)
        outState.putString("fileName", fileName)
        outState.putString("fileUrl", fileUrl)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Opens [url] in the preview screen; [fileName] is its title and [fileUrl] the link that
         * its share button hands on.
         */
        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, url: String, fileName: String? = null, fileUrl: String? = null) {
            // Null fileName and fileUrl are still put as extras; getString then reads them as
            // null, which the screen treats as absent.
            activity.startActivity(Intent(activity, AdvancedWebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("fileName", fileName)
                .putExtra("fileUrl", fileUrl))
        }
    }
}
