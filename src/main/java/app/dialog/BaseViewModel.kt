/*
 * Hands toasts and loading dialogs to the activity the model was made with; a model made without
 * an activity drops them, since every call goes through activity?.
 */
package app.dialog

import androidx.databinding.BaseObservable
import com.selrevan.mylibrary.BaseActivity
import okhttp3.Call

/** 页面的视图模型：提示和加载框交给所在的页面显示 */
open class BaseViewModel(@JvmField val activity: BaseActivity? = null) : BaseObservable(), MessageCallback {
    override fun showToast(message: String?) {
        activity?.showToast(message)
    }

    override fun showLoading(msg: String, call: Call?, cancelable: Boolean) {
        activity?.showLoading(msg, call, cancelable)
    }

    override fun dismissLoading(msg: String?) {
        activity?.dismissLoading(msg)
    }
}
