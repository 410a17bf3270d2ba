/*
 * Binds an UpdateDialog object onto a ten-view layout. The layout holds version, type and size
 * texts, an HTML description, a progress arc, two buttons, and two containers whose visibility
 * follows the downloading state. Changes come in through setMessage or onFieldChange, and each ORs
 * a bit into mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under
 * the instance lock, reads only the message properties tied to the set bits, and pushes them to
 * the views. The two nested listener classes are created once, cached in fields, and re-pointed at
 * the current message on each full rebind.
 */
package app.ui.binding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.course.MobileNetworkDialog
import app.course.UpdateDialog
import com.talmedor.comment.view.ProgressArc
import app.util.AppUtils
import app.common.ViewUtils
import com.talmedor.app.student.BR

/**
 * Tracks a single observed object in slot 0, which setMessage registers through updateRegistration
 * and onFieldChange handles.
 */
class NetworkPageBinding(bindingComponent: DataBindingComponent?, root: View?) :
    AbstractMessageBinding(bindingComponent, root, 1) {
    /**
     * Pending-change bits: 0x1 is the message or all its fields, 0x2 is showTip, 0x4 is progress
     * and 0x8 is a full invalidation. The all-ones start value is replaced by 0x8 when init calls
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val mboundView0: RelativeLayout
    val mboundView1: LinearLayout
    val mboundView2: ProgressArc
    val mboundView3: LinearLayout
    val mboundView4: TextView
    val mboundView5: TextView
    val mboundView6: TextView
    val mboundView7: TextView
    val mboundView8: Button
    val mboundView9: Button

    /**
     * Kept between rebinds so one instance stays installed on mboundView9; executeBindings only
     * updates its value.
     */
    var mAndroidViewViewOnClickListenerKtOnClick: NetworkRetryListener? = null
    /**
     * Kept between rebinds for mboundView8, the button also labelled with actionText; only its
     * value changes on each full bind.
     */
    var mAppUiCommonTextCouponTerminalOnClick: RetryClickListener? = null


    init {
        // Collects the ten tagged views of the layout into an array indexed by binding slot, with
        // no included layouts and no id-only views.
        val bindings = mapBindings(
            bindingComponent, root, 10, null, null
        )
        mboundView0 = bindings[0] as RelativeLayout
        // Each captured view has its binding tag cleared, here and for every view below.
        mboundView0.tag = null
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.tag = null
        mboundView2 = bindings[2] as ProgressArc
        mboundView2.tag = null
        mboundView3 = bindings[3] as LinearLayout
        mboundView3.tag = null
        mboundView4 = bindings[4] as TextView
        mboundView4.tag = null
        mboundView5 = bindings[5] as TextView
        mboundView5.tag = null
        mboundView6 = bindings[6] as TextView
        mboundView6.tag = null
        mboundView7 = bindings[7] as TextView
        mboundView7.tag = null
        mboundView8 = bindings[8] as Button
        mboundView8.tag = null
        mboundView9 = bindings[9] as Button
        mboundView9.tag = null
        setRootTag(root)
        // Leaves 0x8 pending, which matches every mask in executeBindings, so the first pass binds
        // all ten views.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // An assignment rather than an OR, because 0x8 alone already satisfies the 0x9, 0xb
            // and 0xd masks, so other pending bits add nothing.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts, including the 0x8 left by invalidateAll until the first pass
            // clears it.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only BR.infor is accepted; any other id returns false so the caller knows the variable
        // was not consumed.
        if (BR.infor == variableId) {
            setMessage(variable as UpdateDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setMessage(Message: UpdateDialog?) {
        // Moves change observation from the previous message to the new one, so its later property
        // notifications reach onFieldChange as slot 0.
        updateRegistration(0, Message)
        this.message = Message
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new message refreshes all views. With a null message
            // the texts become null, progress 0, mboundView1 GONE and mboundView3 VISIBLE.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.infor)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var flags: Long = 0
        var messageVersionText: String? = null
        var messageDownloadingVisibility = 0
        var androidViewVisibilityProgressVisibility = 0
        var messageTypeText: CharSequence? = null
        var messageConfirmListener: NetworkRetryListener? = null
        var messageDownloading = false
        var messageSizeText: String? = null
        var messageConfirmText: String? = null
        var messageDescription: String? = null
        var messageConfirmOnClick: RetryClickListener? = null
        var messageProgress = 0
        synchronized(this) {
            // Snapshot-and-clear under the lock: bits set on another thread while binding runs
            // stay for the next pass instead of being lost.
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val messageLocal = message

        // 0xf is the union of all four bits. The view-update masks below are subsets of it, so an
        // empty snapshot reads and writes nothing.
        if (flags and 0xfL != 0L) {
            // Mask 0x9 (message or full invalidation) drives the texts and both listeners. With a
            // null message they all stay null and are still pushed to the views.
            if (flags and 0x9L != 0L) {
                if (messageLocal != null) {
                    // read message.versionText
                    messageVersionText = messageLocal.versionText
                    // read message.typeText
                    messageTypeText = messageLocal.typeText
                    // listener that checks the network type before downloading
                    messageConfirmListener = if (mAndroidViewViewOnClickListenerKtOnClick == null)
                        NetworkRetryListener() else mAndroidViewViewOnClickListenerKtOnClick
                    mAndroidViewViewOnClickListenerKtOnClick = messageConfirmListener
                    // The cached listener is re-pointed at the current message, so a click acts on
                    // the message of the latest full bind.
                    messageConfirmListener!!.value = messageLocal

                    // read message.sizeText
                    messageSizeText = messageLocal.sizeText
                    // read ((message)::onConfirmClick)
                    messageConfirmOnClick = if (mAppUiCommonTextCouponTerminalOnClick == null) RetryClickListener() else mAppUiCommonTextCouponTerminalOnClick
                    mAppUiCommonTextCouponTerminalOnClick = messageConfirmOnClick
                    messageConfirmOnClick!!.value = messageLocal

                    // read message.description
                    messageDescription = messageLocal.description
                    // read message.actionText
                    messageConfirmText = messageLocal.actionText
                }
            }
            // 0xd adds the progress bit. For example, a progress notification alone leaves flags
            // at 0x4, so only the arc is redrawn and the texts and visibility stay untouched.
            if (flags and 0xdL != 0L) {

                if (messageLocal != null) {
                    // read message.progress
                    messageProgress = messageLocal.progress
                }
            }
            // 0xb adds bit 0x2, so a showTip notification re-reads downloading and resets both
            // containers' visibility.
            if (flags and 0xbL != 0L) {

                // read message.downloading
                messageDownloading = if (messageLocal != null) messageLocal.downloading else false
                if (flags and 0xbL != 0L) {
                    if (messageDownloading) {
                        flags = flags or 0x20L or 0x80L
                    } else {
                        flags = flags or 0x10L or 0x40L
                    }
                }

                // read message.downloading ? 0x0 : 0x8
                messageDownloadingVisibility =
                    if (messageDownloading) 0 else 8
                // read message.downloading ? 0x8 : 0x0
                androidViewVisibilityProgressVisibility =
                    if (messageDownloading) 8 else 0
            }
        }
        // batch finished
        if (flags and 0xbL != 0L) {
            // 0 and 8 are View.VISIBLE and View.GONE. While downloading, mboundView1 shows and
            // mboundView3 hides; otherwise the reverse.
            this@NetworkPageBinding.mboundView1.setVisibility(messageDownloadingVisibility)
            this@NetworkPageBinding.mboundView3.setVisibility(androidViewVisibilityProgressVisibility)
        }
        if (flags and 0xdL != 0L) {
            ViewUtils.setProgress(this@NetworkPageBinding.mboundView2, messageProgress)
        }
        if (flags and 0x9L != 0L) {
            TextViewBindingAdapter.setText(
                this@NetworkPageBinding.mboundView4,
                messageVersionText
            )
            TextViewBindingAdapter.setText(this@NetworkPageBinding.mboundView5, messageTypeText)
            TextViewBindingAdapter.setText(this@NetworkPageBinding.mboundView6, messageSizeText)
            // The description goes through the HTML helper rather than plain setText like the
            // other texts.
            ViewUtils.setHtmlText(this@NetworkPageBinding.mboundView7, messageDescription)
            // Both buttons get their listener through the debounced helper. mboundView8 calls
            // onConfirmClick, and mboundView9 runs the network check in NetworkRetryListener.
            ViewUtils.setDebouncedClickListener(this@NetworkPageBinding.mboundView8, messageConfirmOnClick)
            TextViewBindingAdapter.setText(this@NetworkPageBinding.mboundView8, messageConfirmText)
            ViewUtils.setDebouncedClickListener(this@NetworkPageBinding.mboundView9, messageConfirmListener)
        }
    }
    // Listener Stub Implementations

    class NetworkRetryListener : View.OnClickListener {
        /**
         * Assigned in executeBindings before the instance is handed to a view, so when onClick
         * runs it holds the message of the latest full bind.
         */
        var value: UpdateDialog? = null
        override fun onClick(arg0: View) {
            var it = this.value!!
            val activity = it.activity!!
            val conn = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo: NetworkInfo? = conn.activeNetworkInfo
            // The type is -1 when there is no active network or it is unavailable. That is not
            // TYPE_MOBILE, so it takes the direct path, as Wi-Fi does, ending in
            // checkPermissionAndDownload.
            val networkType = if (netInfo != null && netInfo.isAvailable) netInfo.type else -1

            // on a mobile connection, show the mobile network dialog instead of downloading directly
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                // On mobile data, a MobileNetworkDialog for the same message is wrapped and shown
                // on the message's activity instead of downloading.
                val dialog = AppUtils.bindingDialog(MobileNetworkDialog(it))
                dialog.show(it.activity!!)
            } else {
                it.checkPermissionAndDownload()
            }
        }
    }

    class RetryClickListener : View.OnClickListener {
        var value: UpdateDialog? = null
        override fun onClick(arg0: View) {
            // Forwards the click and its view to the bound message's onConfirmClick.
            this.value!!.onConfirmClick(arg0)
        }
    }

    public override fun onFieldChange(localFieldId: Int, Message: Any?, fieldId: Int): Boolean {
        // Slot 0 is the message registered by setMessage; any other slot returns false, meaning no
        // rebind is needed.
        when (localFieldId) {
            0 -> {
                Message as UpdateDialog?
                return onChangeMessage(fieldId)
            }
        }
        return false
    }

    /**
     * Maps a property id from the message to a dirty bit and returns true so the caller requests a
     * rebind. Ids other than _all, showTip and progress return false, so such notifications alone
     * change no view.
     */
    fun onChangeMessage(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == BR.showTip) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == BR.progress) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

}
