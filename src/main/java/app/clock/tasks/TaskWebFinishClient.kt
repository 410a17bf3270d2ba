/*
 * A WebView client that hides the task details loading indicator each time a page finishes
 * loading.
 */
package app.clock.tasks

import android.webkit.WebView
import android.webkit.WebViewClient
import com.talmedor.vm.clock.TaskDetails

class TaskWebFinishClient(val taskDetails: TaskDetails) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        this.taskDetails.dismissLoading(null)
    }
}
