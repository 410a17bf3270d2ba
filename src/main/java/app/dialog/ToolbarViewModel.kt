package app.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.alibaba.fastjson.annotation.JSONType
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import java.io.Serializable

/** 标题栏 */
@JSONType(ignores = ["activity", "leftText", "titleText", "rightText", "showBack"])
open class ToolbarViewModel(activity: BaseActivity? = null) : BaseViewModel(activity),
        Serializable {
    var titleText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(238)
        }
    var leftText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(114)
        }
    var rightText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(168)
        }
    var showBack: Boolean = true
    open var icon: Drawable? = null
        set(value) {
            field = value
            // Tells the binding to redraw the toolbar with the new icon.
            notifyPropertyChanged(166)
        }

    open fun onMessageClick(v: View?) {
        ToastUtils.showToast("")
    }

    open fun onBackClick(v: View?) {
        (activity as Activity?)?.finish()
    }
}
