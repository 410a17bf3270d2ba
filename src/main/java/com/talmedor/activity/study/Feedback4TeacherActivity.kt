/*
 * Shows a class feedback page in a web view. launch first fetches the school's feedback config for
 * the class. Only when the config reports one does it query the student's feedback for the class
 * item and hand the result, the extras and the config to FeedbackStartAction; otherwise it shows a
 * toast. onCreate restores feedback, config and data from saved state or the intent, and shows the
 * web view only when a chart flag in the config is on. The pause, resume and destroy callbacks
 * pass the lifecycle on to the web view.
 */
package com.talmedor.activity.study

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.ui.binding.WebViewBinding
import app.comment.net.HttpCacheRequest
import app.clock.tasks.ClassFeedBackPresenter
import app.session.UserSession
import app.study.schedule.FeedbackStartAction
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.ClassFeedBackConfig
import com.talmedor.bean.ClassFeedBackModel
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils

class Feedback4TeacherActivity : BaseActivity() {
    private var feedback: ClassFeedBackModel? = null
    private var config: ClassFeedBackConfig? = null
    private var data: ClassFeedBackPresenter.FeedbackExtras? = null
    /**
     * Null until onCreate binds the layout, so the lifecycle methods check it before touching the
     * web view.
     */
    private var binding: WebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            feedback = savedInstanceState.getSerializable("feedback") as ClassFeedBackModel?
            config = savedInstanceState.getSerializable("config") as ClassFeedBackConfig?
            data = savedInstanceState.getSerializable("data") as ClassFeedBackPresenter.FeedbackExtras?
        } else {
            val extras = intent.extras
            if (extras != null) {
                feedback = extras.getSerializable("feedback") as ClassFeedBackModel?
                config = extras.getSerializable("config") as ClassFeedBackConfig?
                data = extras.getSerializable("data") as ClassFeedBackPresenter.FeedbackExtras?
            }
        }

        super.onCreate(savedInstanceState)

        val binding = AppUtils.bindContentView(this, R.layout.activity_feedback4_teacher) as WebViewBinding
        this.binding = binding
        val model = ClassFeedBackPresenter(this)
        binding.setModel(model)

        // 配置中任一图表开启时才显示网页
        val c = config
        // Each test uses c?., so a null config makes every term true, and the page stays hidden.
        // If only compareBarGrahp is 1, that term is false, the whole condition fails, and the
        // page loads.
        if (c?.exitLineGraph != 1 && c?.entryLineGraph != 1 && c?.compareBarGrahp != 1
            && c?.inRankLineGraph != 1 && c?.outRankLineGraph != 1) {
            binding.webView.visibility = View.GONE
            // Returning here skips all web view setup, so no URL is loaded.
            return
        }

        val webView = binding.webView
        webView.visibility = View.VISIBLE

        webView.setListener(this, null)

        webView.setGeolocationEnabled(false)//设置是否开启网页的定位功能
        webView.setMixedContentAllowed(false)//设置是否允许加载HTTPS/HTTP混合内容

        webView.setCookiesEnabled(true)//设置是否支持Cookies
        webView.setThirdPartyCookiesEnabled(true)
        webView.httpHeaders.put("X-Requested-With", "")
        webView.setWebViewClient(PlainWebViewClient())

        // The string template writes a null note or a missing user as the text "null" in the
        // query.
        val url = "${HttpCacheRequest.baseUrl}/baoming/feedbackCtrl/feedbackExamStudentView.do?classCode=${data?.note}&studentCode=${UserSession.instance.user?.studentCode}"
        webView.loadUrl(url)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("feedback", feedback)
        outState.putSerializable("config", config)
        outState.putSerializable("data", data)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        val binding = this.binding
        if (binding != null) {
            // Pauses the web view before the activity itself pauses. onResume resumes it after
            // super.onResume.
            binding.webView?.onPause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val binding = this.binding
        if (binding != null) {
            binding.webView?.onResume()
        }
    }

    override fun onDestroy() {
        val binding = this.binding
        if (binding != null) {
            val webView = binding.webView
            if (webView != null) {
                try {
                    // The cast throws if the web view has no parent. The catch lets destroy still
                    // run in that case.
                    val parent = webView.parent as ViewGroup
                    parent.removeView(webView)
                } catch (e: Exception) {
                }

                try {
                    webView.removeAllViews()
                } catch (e: Exception) {
                }

                // The view is detached from its parent before it is destroyed, and destroy runs
                // even when either step above throws.
                webView.destroy()
            }
        }

        super.onDestroy()
    }

    companion object {
        fun launch(activity: BaseActivity, data: ClassFeedBackPresenter.FeedbackExtras) {
            // A missing note is sent as an empty classCode.
            val classCode = data.note ?: ""

            val request = HttpCacheRequest("/studentApp/openapi/client/base/BaseInfoCtrl/getSchoolFeedBackConfig.do")
            request.join(activity)
            val params = hashMapOf("classCode" to classCode)
            request.body = null
            request.setParams(params)
            request.execute { config: ClassFeedBackConfig ->
                if (config.hasConfig()) {
                    val code = data.itemCode ?: ""
                    val bodyFeedbackCall = FeedbackStartAction(activity, data, config)

                    val request2 = HttpCacheRequest("/studentApp/openapi/client/studentclass/studentClassCtrl/queryCSItemStudentFeedBack.do")
                    request2.join(activity)
                    request2.body = null
                    request2.setParams(hashMapOf<String, String?>("csItemCode" to code).apply {
                        // studentCode is added only when a user is logged in; csItemCode falls
                        // back to an empty string.
                        UserSession.instance.user?.also { put("studentCode", it.studentCode) }
                    })
                    request2.execute(bodyFeedbackCall)
                } else {
                    ToastUtils.showToast("暂无课堂反馈")
                }
            }
        }
    }

    /**
     * Has no overrides, so it behaves exactly like the base WebViewClient.
     */
    class PlainWebViewClient : WebViewClient() {

    }
}
