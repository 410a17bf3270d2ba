/*
 * Holds the state and click handling for a data-bound alert dialog with up to two buttons, bound
 * into the layout named by layoutId. Callers set button text and listeners through
 * setPrimaryButton and setSecondaryButton. Both buttonText and onDefaultClick prefer the secondary
 * button over the primary one.
 */
package app.dialog.alert

import android.view.Gravity
import android.view.View
import androidx.databinding.Bindable
import com.talmedor.app.student.R
import app.dialog.ToolbarViewModel
import app.dialog.binding2.BindingDialogFragment
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR

class AlertDialogViewModel (activity: BaseActivity?, val dialog: BindingDialogFragment): ToolbarViewModel(activity) {
    /**
     * Shared defaults. Each instance copies the colours when it is built, so changing them later
     * affects only dialogs created afterwards.
     */
    companion object {
        var layoutId = R.layout.dialog_alert
        var defaultTextColor = 0xFFFFFFFF.toInt()
        var defaultBackgroundColor = 0xFF000000.toInt()
        var defaultGravity = Gravity.RIGHT or Gravity.TOP
    }

    @Bindable
    var title: String? = null

    @Bindable
    var message = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.message)
        }

    /**
     * Secondary text wins when it is non-empty. For example, primary "A" with secondary "" yields
     * "A", and both empty yields "".
     */
    val buttonText: String
        get() = when {
            !secondaryText.isNullOrEmpty() -> secondaryText!!
            !primaryText.isNullOrEmpty() -> primaryText!!
            else -> ""
        }

    var primaryText: String? = null
    var secondaryText: String? = null

    var primaryListener: ((dialog: BindingDialogFragment) -> Unit)? = null
    var secondaryListener: ((dialog: BindingDialogFragment) -> Unit)? = null

    val textColor = defaultTextColor
    val backgroundColor = defaultBackgroundColor

    /**
     * A listener replaces the default dismiss, so the listener must dismiss the dialog itself if
     * that is wanted.
     */
    fun onPrimaryClick(view: View) {
        primaryListener?.let {
            it(dialog)
        } ?: kotlin.run { dialog.dismiss() }
    }

    fun onSecondaryClick(view: View) {
        secondaryListener?.let {
            it(dialog)
        } ?: kotlin.run { dialog.dismiss() }
    }

    /**
     * Uses the same precedence as buttonText, so the single button runs the handler whose label it
     * shows.
     */
    fun onDefaultClick(view: View) {
        when {
            !secondaryText.isNullOrEmpty() -> {
                onSecondaryClick(view)
            }
            !primaryText.isNullOrEmpty() -> {
                onPrimaryClick(view)
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    /**
     * Notifies BR.negative so that views bound to that property refresh.
     */
    fun setPrimaryButton(text: String? = "取消", listener: ((dialog: BindingDialogFragment) -> Unit)? = null) {
        this.primaryText = text
        this.primaryListener = listener
        notifyPropertyChanged(BR.negative)
    }

    fun setSecondaryButton(text: String? = "确定", listener: ((dialog: BindingDialogFragment) -> Unit)? = null) {
        this.secondaryText = text
        this.secondaryListener = listener
        notifyPropertyChanged(BR.positive)
    }
}
