/*
 * Backs the shipping address screen. Each onStart requests the signed-in student's address. One
 * callback stores whatever it is given in address, whose setter notifies address, phone and detail
 * to the bound views. The same callback is handed to both ShippingAddressOnNon401Callback and
 * FirstShippingAddressCallback, so both paths report through that one assignment.
 */
package com.talmedor.vm.me

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import app.flow.FirstShippingAddressCallback
import app.flow.ShippingAddressOnNon401Callback
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.ShippingAddress
import com.talmedor.app.student.BR

/**
 * 我的收货地址
 */
class MyAddress(activity: BaseActivity) : ToolbarViewModel(activity),DefaultLifecycleObserver {
    var address: ShippingAddress? = null
        set(value) {
            field = value
            // refresh the views bound to the address
            notifyPropertyChanged(BR.address)
            notifyPropertyChanged(BR.phone)
            notifyPropertyChanged(BR.detail)
        }
    init {
        titleText = "我的收货地址"
    }

    override fun onStart(owner: LifecycleOwner) {
        val callback : (ShippingAddress)->Unit={
            address=it
        }
        val request = HttpCacheRequest("/studentApp/openapi/client/base/studentInfoCtrl/queryShippingAddress.do")
        request.join(this)
        request.body = null
        // If no user is signed in, the studentCode value sent is null.
        request.setParams(hashMapOf("studentCode" to UserSession.instance.user?.studentCode))
        request.interceptor = ShippingAddressOnNon401Callback(callback)
        request.executeWithListener(FirstShippingAddressCallback(callback))
    }

}
