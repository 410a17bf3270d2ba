/*
 * Toolbar model for the payment result screen. Going back after a successful payment just finishes
 * the activity. Going back after a failure opens MainActivity and then SelectClassActivity for the
 * current city.
 */
package app.order.cart

import android.view.View
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.MainActivity
import com.talmedor.activity.home.SelectClassActivity

class PayResultDialog(activity: BaseActivity, val succeeded: Boolean, val orderId: String) : ToolbarViewModel(activity){
    init {
        titleText = "支付结果"
    }

    override fun onBackClick(v: View?) {
        if(succeeded){
            activity?.finish()
        }else{
            goToHome()
        }
    }

    fun goToHome(){
        activity!!.startActivity(MainActivity::class.java)
        SelectClassActivity.startForCurrentCity(activity!!)
    }
}
