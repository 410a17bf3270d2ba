/*
 * Shows the student's cart. The item list comes from the "list" extra or saved state, is wrapped
 * in a Cart that is set on the binding and registered as a lifecycle observer, and is fetched
 * again from the cart endpoint whenever the activity restarts. openCart runs the same fetch first
 * and launches the activity only from its result callback, so the first screen starts with fetched
 * data. On each refresh the old Cart is unregistered before the new one is registered, so one Cart
 * observes the lifecycle at a time.
 */
package com.talmedor.activity.order

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.comment.net.HttpCacheRequest
import app.net.request.ResultListener
import app.session.UserSession
import app.ui.binding.CartBinding2
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import com.talmedor.vm.order.Cart
import java.util.ArrayList
import java.util.HashMap

class CartActivity : BaseActivity() {

    var binding: CartBinding2? = null

    var list: ArrayList<ClassDetail>? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("list", list)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            list = savedInstanceState.getSerializable("list") as ArrayList<ClassDetail>?
        } else {
            val extras = intent.extras
            if (extras != null) {
                list = extras.getSerializable("list") as ArrayList<ClassDetail>?
            }
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CartBinding2>(this, R.layout.activity_cart)
        val cartItem = Cart(this, list ?: ArrayList())
        binding!!.setCart(cartItem)
        // mCart is the Cart just set, read back through the binding. It receives lifecycle events
        // until loadCartItems replaces it.
        lifecycle.addObserver(binding!!.mCart!!)
        binding!!.totalText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Runs when the user comes back after this activity was stopped, so the cart is fetched again
     * rather than shown as it was.
     */
    override fun onRestart() {
        super.onRestart()
        loadCartItems()
    }

    fun loadCartItems() {

        val user = UserSession.instance.user
        // With no logged-in user, the params stay null and are passed to the request as null.
        var map: HashMap<String, String?>? = null
        if (user != null) {
            map = hashMapOf("studentCode" to user.studentCode)
        }
        val request = HttpCacheRequest("/px-carti/cart/findByStudentOrMobile")
        request.join(this)
        request.setParams(map)
        request.executeWithListener(object : ResultListener<ArrayList<ClassDetail>>() {

            override fun onResult(data: ArrayList<ClassDetail>) {
                list = data
                // Swap the observed cart for one built from the refreshed list
                lifecycle.removeObserver(binding!!.mCart!!)
                val cartItem = Cart(this@CartActivity, list ?: ArrayList())
                binding!!.setCart(cartItem)
                lifecycle.addObserver(binding!!.mCart!!)
            }
        })
    }


    companion object {
        /**
         * The cart screen is started only inside onResult, so if that callback is never reached,
         * nothing is opened.
         */
        fun openCart(activity: BaseActivity) {

            val user = UserSession.instance.user
            var map: HashMap<String, String?>? = null
            if (user != null) {
                map = hashMapOf("studentCode" to user.studentCode)
            }
            val request = HttpCacheRequest("/px-carti/cart/findByStudentOrMobile")
            request.join(activity)
            request.setParams(map)
            request.executeWithListener(object : ResultListener<ArrayList<ClassDetail>>() {

                override fun onResult(data: ArrayList<ClassDetail>) {
                    val intent = Intent(activity, CartActivity::class.java)
                    intent.putExtra("list", data)
                    activity.startActivity(intent)
                }
            })
        }
    }


}
