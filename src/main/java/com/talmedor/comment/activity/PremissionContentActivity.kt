/*
 * Shows an agreement page in a WebViewFragment, loaded from HttpCacheRequest.baseUrl plus a fixed
 * path, with a back button that closes the screen. An integer "from", read from the intent or from
 * saved state, chooses the orientation each time the screen resumes. A value of 1 gives portrait;
 * anything else, including null, gives landscape. The value is saved back so the orientation stays
 * the same after recreation.
 */
package com.talmedor.comment.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import com.talmedor.app.student.R
import app.comment.net.HttpCacheRequest
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.fragment.WebViewFragment
import java.io.Serializable

class PremissionContentActivity : BaseActivity() {

    /**
     * Starts at 0, but becomes null when extras exist without a "from" key.
     */
    var from:Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            from = savedInstanceState.getSerializable("from") as Int?
        } else {
            intent.extras?.apply {
                from  = getSerializable("from") as Int?
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pressions_content)

        (supportFragmentManager.findFragmentById(R.id.wvf) as WebViewFragment).loadUrl(HttpCacheRequest.baseUrl + "/paydemo-front/agree.html")

        // The !! throws if the layout has no btn_back view.
        findViewById<TextView>(R.id.btn_back)!!.setOnClickListener {
            finish()
        }

    }

    override fun onResume() {
        // Setting this in onResume reapplies the orientation every time the screen returns to the
        // foreground; for example, from = 2 yields landscape.
        requestedOrientation =  if (from ==1) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("from", from)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun start(activity: BaseActivity, from:Int) {
            Intent(activity, PremissionContentActivity::class.java).apply {
                // Boxed as Serializable to match the getSerializable read in onCreate.
                putExtra("from", from as Serializable)
            }.let {
                activity.startActivity(it)
            }
        }
    }

}
