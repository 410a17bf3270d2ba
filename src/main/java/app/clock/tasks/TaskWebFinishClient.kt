package app.clock.tasks

import android.webkit.WebView
import android.webkit.WebViewClient
import com.talmedor.vm.clock.TaskDetails
import common.ext.AppUtils

class TaskWebFinishClient(val taskDetails: TaskDetails) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        AppUtils.hideLoading(this.taskDetails)
    }
}
