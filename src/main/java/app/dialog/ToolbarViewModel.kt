package app.dialog

import android.app.Activity
import android.view.View
import androidx.databinding.BaseObservable
import app.dialog.util.MessageUtils
import com.selrevan.mylibrary.BaseActivity
import java.io.Serializable
import message.MessageType

/** 标题栏 */
@d.c.a.g.c(ignores = ["activity", "leftText", "titleText", "rightText", "showBack"])
open class ToolbarViewModel(private val activity: BaseActivity? = null) : BaseObservable(),
        Serializable, MessageCallback {
    var titleText: String = ""
    var leftText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(238)
        }
    var rightText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(168)
        }
    var showBack: Boolean = true
    override fun showMessage(message: String, type: MessageType?, flag: Boolean) {
        activity?.showMessage(message, type, flag)
    }

    open fun onMessageClick(v: View?) {
        MessageUtils.showToast("")
    }

    override fun showToast(message: String?) {
        activity?.showToast(message)
    }

    open fun onBackClick(v: View?) {
        (activity as Activity?)?.finish()
    }
}
