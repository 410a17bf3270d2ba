/*
 * Sets up a toolbar model for the preview screen with an empty title and a back icon from
 * resources, and re-binds the right-hand drawable whenever icon changes.
 */
package app.preview

import android.graphics.drawable.Drawable
import app.dialog.ToolbarViewModel as DialogToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.app.student.BR

class ToolbarViewModel(activity: BaseActivity?) : DialogToolbarViewModel(activity) {

    var icon: Drawable? = null
        set(value) {
            field = value
            // Without this notification, views bound to rightDrawable would keep showing the old
            // icon.
            notifyPropertyChanged(BR.rightDrawable)
        }

    var backIcon: Drawable? = activity?.resources?.getDrawable(R.drawable.ic_back)

    init {
        title = ""
        notifyPropertyChanged(BR.leftText)
    }
}
