/*
 * A WebView client that shows the task details loading indicator with empty text each time a page
 * starts loading.
 */
package app.clock.tasks

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talmedor.vm.clock.TaskDetails

class TaskWebStartClient(val taskDetails: TaskDetails) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        this.taskDetails.showLoading("")
    }
}
