/*
 * Inflates pop_select_image into a full-width, content-high PopupWindow with popwin_style
 * animation, and forwards every item click through onClick to listener.
 */
package app.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.talmedor.app.student.R

/**
 * 选择图片的弹框（相册、拍照、取消，布局 pop_select_image），显示在 anchorView 上；
 * 三项的点击都交给 listener，由它按 view id 区分并关闭弹框。
 */
class ImageSelectPopup(val anchorView: View, context: Context) : View.OnClickListener {
    /**
     * While this is null, clicks on the three items do nothing.
     */
    var listener: View.OnClickListener? = null

    val popupWindow: PopupWindow

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_image, null)
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.animationStyle = R.style.popwin_style
        // Each id must exist in pop_select_image, or findViewById returns null and construction
        // throws.
        for (id in intArrayOf(R.id.tv_select_album, R.id.tv_takePicture, R.id.tv_cancle)) {
            contentView.findViewById<View>(id).setOnClickListener(this)
        }
    }

    override fun onClick(view: View) {
        listener?.onClick(view)
    }
}
