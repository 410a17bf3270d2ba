package app.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selrevan.mylibrary.BaseActivity
import message.MessageType

/** 显示提示消息的fragment */
class MessageFragment : Fragment(), MessageCallback {
    private var activity: BaseActivity? = null

    override fun showMessage(message: String, type: MessageType?, flag: Boolean) {
        activity?.showMessage(message, type, flag)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is BaseActivity)
            this.activity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = TextView(container!!.context)
        view.text = ""
        return view
    }

    override fun showToast(message: String?) {
        activity?.showToast(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
