/*
 * Fragment that handles the toast and loading callbacks by forwarding each one to its host
 * activity. The host is kept only when onAttach receives a BaseActivity; under any other host
 * every callback is silently dropped.
 */
package app.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selrevan.mylibrary.BaseActivity
import okhttp3.Call

/** 显示提示消息的fragment */
open class MessageFragment : Fragment(), MessageCallback {
    /**
     * Null until onAttach runs with a BaseActivity host.
     */
    var mActivity: BaseActivity? = null

    override fun showLoading(msg: String, call: Call?, cancelable: Boolean) {
        mActivity?.showLoading(msg, call, cancelable)
    }

    override fun dismissLoading(msg: String?) {
        mActivity?.dismissLoading(msg)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is BaseActivity)
            mActivity = activity
    }

    /**
     * Shows only a bare TextView; subclasses may override this to supply real content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = TextView(inflater.context)
        view.text = ""
        return view
    }

    override fun showToast(message: String?) {
        mActivity?.showToast(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
