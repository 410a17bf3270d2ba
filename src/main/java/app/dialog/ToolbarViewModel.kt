/*
 * Observable toolbar state for data binding: setting the title, left text, right text or icon
 * notifies the layout through a binding id, and a back click finishes the hosting activity. JSON
 * serialization skips the activity, the three texts and showBack.
 */
package app.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.alibaba.fastjson.annotation.JSONType
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import java.io.Serializable
import com.talmedor.app.student.BR

/** 标题栏 */
@JSONType(ignores = ["activity", "leftText", "titleText", "rightText", "showBack"])
open class ToolbarViewModel(activity: BaseActivity? = null) : BaseViewModel(activity),
        Serializable {
    var titleText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(BR.titleText)
        }
    var leftText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(BR.leftText)
        }
    var rightText: String = ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(BR.rightText)
        }
    /**
     * Has no notifying setter, unlike the text fields above.
     */
    var showBack: Boolean = true
    open var icon: Drawable? = null
        set(value) {
            field = value
            // Notifies the rightDrawable binding id, so layouts bind this icon under that name.
            notifyPropertyChanged(BR.rightDrawable)
        }

    open fun onMessageClick(v: View?) {
        ToastUtils.showToast("")
    }

    /**
     * Does nothing when no activity was given.
     */
    open fun onBackClick(v: View?) {
        (activity as Activity?)?.finish()
    }
}
