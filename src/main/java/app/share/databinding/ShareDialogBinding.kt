/*
 * Binds a Share model to a share dialog's views using data-binding dirty flags. setViewModel and
 * field-change callbacks set flag bits under a lock and request a rebind; executeBindings takes
 * and clears the flags, then rebuilds only the parts those bits call for. Each click target gets a
 * listener object created once, cached in a field and re-pointed at the current share on every
 * full pass. Each listener forwards its click to the share, checking for the target app where
 * needed.
 */
package app.share.databinding

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.talmedor.app.student.R
import com.talmedor.comment.vm.Share
import com.umeng.socialize.bean.SHARE_MEDIA
import app.common.ViewUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class ShareDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : app.share.databinding.ShareBinding(bindingComponent, view, 1,
    bindings[1] as LinearLayout?,
    bindings[6] as TextView?,
    bindings[5] as RelativeLayout?,
    bindings[4] as RelativeLayout?,
    bindings[2] as RelativeLayout?
) {
    /**
     * Public entry point: mapBindings fills a seven-slot array from the view tree, which the
     * private constructor hands to the base class and the init block.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds)
    )

    /**
     * These caches stay null until the first full pass with a non-null share creates them; later
     * passes reuse them and only replace their share.
     */
    var wechatCircleListener: WechatCircleShareClickListener? = null
    var wechatListener: WechatShareClickListener? = null
    var closeListener: CloseClickListener? = null
    var copyLinkListener: CopyLinkClickListener? = null
    var qqListener: QqShareClickListener? = null
    var placeholderListener: PlaceholderClickListener? = null

    // 0x1: share, 0x2: share property 205 (showQQ), 0x4: full rebind, 0x8-0x40: branch flags of showQQ and showCopy
    var mDirtyFlags = -1L
    val mboundView0: RelativeLayout
    val shareParent: RelativeLayout

    override fun setViewModel(share: Share?) {
        // Registers the share under local id 0 so its property changes arrive in onFieldChange
        // with that id.
        updateRegistration(0, share)
        this.mViewModel = share
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.share)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Reads and clears the flags in one locked step, so a change marked while binding runs
        // sets fresh bits for the next pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val share = mViewModel
        var placeholderClick: View.OnClickListener? = null
        var closeClick: View.OnClickListener? = null
        var wechatCircleClick: View.OnClickListener? = null
        var copyLinkClick: View.OnClickListener? = null
        var qqClick: View.OnClickListener? = null
        var wechatClick: View.OnClickListener? = null
        var copyVisibility = 0
        var qqVisibility = 0
        // Mask 0x7 is any of share, QQ property or full rebind; 0x5 below leaves out the QQ-only
        // bit. Example: flags 0x2 skip listeners and copy visibility and only refresh
        // shareSecond's visibility.
        if (dirtyFlags and 0x7L != 0L) {
            if (dirtyFlags and 0x5L != 0L) {
                var showCopy = false
                // On a full pass with a null share, every listener stays null and both optional
                // buttons end hidden, since showCopy and showQQ stay false.
                if (share != null) {
                    var wechatCircle = wechatCircleListener
                    if (wechatCircle == null) {
                        wechatCircle = WechatCircleShareClickListener()
                        wechatCircleListener = wechatCircle
                    }
                    wechatCircle.share = share
                    wechatCircleClick = wechatCircle
                    // read share.showCopy
                    showCopy = share.showCopy
                    var wechat = wechatListener
                    if (wechat == null) {
                        wechat = WechatShareClickListener()
                        wechatListener = wechat
                    }
                    wechat.share = share
                    wechatClick = wechat
                    var close = closeListener
                    if (close == null) {
                        close = CloseClickListener()
                        closeListener = close
                    }
                    close.mValue = share
                    closeClick = close
                    var copyLink = copyLinkListener
                    if (copyLink == null) {
                        copyLink = CopyLinkClickListener()
                        copyLinkListener = copyLink
                    }
                    copyLink.mShare = share
                    copyLinkClick = copyLink
                    var qq = qqListener
                    if (qq == null) {
                        qq = QqShareClickListener()
                        qqListener = qq
                    }
                    qq.mValue = share
                    qqClick = qq
                    var placeholder = placeholderListener
                    if (placeholder == null) {
                        placeholder = PlaceholderClickListener()
                        placeholderListener = placeholder
                    }
                    placeholder.share = share
                    placeholderClick = placeholder
                }
                if (dirtyFlags and 0x5L != 0L) {
                    dirtyFlags = dirtyFlags or (if (showCopy) 0x40L else 0x20L)
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                copyVisibility = if (showCopy) 0 else 8
            }
            // read share.showQQ
            val showQQ = if (share != null) share.showQQ else false
            if (dirtyFlags and 0x7L != 0L) {
                dirtyFlags = dirtyFlags or (if (showQQ) 0x10L else 0x8L)
            }
            qqVisibility = if (showQQ) 0 else 8
        }
        // Listeners and copy visibility are reapplied only on a share change or a full rebind.
        if (dirtyFlags and 0x5L != 0L) {
            ViewUtils.setDebouncedClickListener(container, placeholderClick)
            ViewUtils.setDebouncedClickListener(mboundView0, closeClick)
            ViewUtils.setDebouncedClickListener(shareParent, wechatCircleClick)
            ViewUtils.setDebouncedClickListener(shareFirst, copyLinkClick)
            shareFirst.visibility = copyVisibility
            ViewUtils.setDebouncedClickListener(shareSecond, qqClick)
            ViewUtils.setDebouncedClickListener(shareThird, wechatClick)
        }
        if (dirtyFlags and 0x7L != 0L) {
            shareSecond.visibility = qqVisibility
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial full-rebind bit, means a pass is still owed.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, since the full-rebind bit already falls inside
            // both masks executeBindings checks.
            mDirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Only local id 0, the share registered in setViewModel, is observed.
            0 -> return onShareFieldChanged(fieldId)
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Any other variable id is refused by returning false.
            185 -> setViewModel(variable as Share?)
            else -> variableSet = false
        }
        return variableSet
    }

    fun onShareFieldChanged(fieldId: Int): Boolean {
        when (fieldId) {
            // Field id 0 marks the share dirty as a whole, which leads to a full listener and
            // visibility pass.
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            205 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        // Any other field id schedules nothing.
        return false
    }

    class QqShareClickListener : View.OnClickListener {
        var mValue: Share? = null

        override fun onClick(view: View) {
            val share = mValue!!
            val activity = share.activity!!
            val packageManager = activity.packageManager
            var isHave = false
            // Scans every installed package for the QQ client's package name; a null list counts
            // as not installed.
            val pkgList = packageManager.getInstalledPackages(0)
            if (pkgList != null) {
                for (i in 0 until pkgList.size) {
                    if (pkgList[i].packageName == "com.tencent.mobileqq") {
                        isHave = true
                        break
                    }
                }
            }
            // qq client is installed
            if (isHave) {
                // TextUtils.isEmpty is true for null as well as empty, so a null url becomes an
                // empty string before sharing.
                if (TextUtils.isEmpty(share.url)) {
                    share.url = ""
                }
                share.share(SHARE_MEDIA.QQ)
            } else {
                ToastUtils.showToast("您还没有安装QQ，请您安装后分享")
            }
        }
    }

    class CloseClickListener : View.OnClickListener {
        var mValue: Share? = null

        override fun onClick(view: View) {
            val share = mValue!!
            // Finishes the activity held by the share; throws if the share or its activity is
            // null.
            share.activity!!.finish()
        }
    }

    class CopyLinkClickListener : View.OnClickListener {
        var mShare: Share? = null

        override fun onClick(view: View) {
            val share = mShare!!
            val url = share.url
            val activity = share.activity!!

            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // The clipboard text is read back and compared; only on a match does the toast show
            // and the activity finish.
            clipboard.setText(url)
            if (clipboard.text.toString() == url) {
                ToastUtils.showToast("复制成功")
                activity.finish()
            }
        }
    }

    class PlaceholderClickListener : View.OnClickListener {
        var share: Share? = null

        override fun onClick(view: View) {
            // Does nothing beyond requiring a bound share model
            if (share == null) {
                throw NullPointerException()
            }
        }
    }

    class WechatCircleShareClickListener : View.OnClickListener {
        var share: Share? = null

        override fun onClick(view: View) {
            val share = this.share!!
            val activity = share.activity
            // Throws if the share has no activity; otherwise a missing WeChat client only shows a
            // toast.
            if (!share.isWeChatInstalled(activity!!)) {
                ToastUtils.showToast("您还没有安装微信，请您安装后分享")
            } else {
                if (TextUtils.isEmpty(share.url)) {
                    share.url = ""
                }
                share.share(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        }
    }

    class WechatShareClickListener : View.OnClickListener {
        var share: Share? = null

        override fun onClick(view: View) {
            val share = this.share!!
            val activity = share.activity
            // Same checks as the circle listener; only the share target differs.
            if (!share.isWeChatInstalled(activity!!)) {
                ToastUtils.showToast("您还没有安装微信，请您安装后分享")
            } else {
                if (TextUtils.isEmpty(share.url)) {
                    share.url = ""
                }
                share.share(SHARE_MEDIA.WEIXIN)
            }
        }
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            // Puts the cancelButton view into slot 6, the slot the constructor passes to the base
            // class as its TextView.
            sViewsWithIds.put(R.id.cancelButton, 6)
        }
    }

    init {
        // Tags are cleared on the bound views, and invalidateAll then sets the full-rebind bit so
        // the first pass binds everything.
        container.tag = null
        mboundView0 = bindings[0] as RelativeLayout
        mboundView0.tag = null
        shareParent = bindings[3] as RelativeLayout
        shareParent.tag = null
        shareFirst.tag = null
        shareSecond.tag = null
        shareThird.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
