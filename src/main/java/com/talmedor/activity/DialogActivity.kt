/*
 * A dialog-styled activity that shows a text message, with buttons chosen by an integer type.
 * content and type come from saved state or intent extras. On Android 8.0 a reflective orientation
 * reset runs before super.onCreate. Type 0 opens the class schedule and type 1 opens the message
 * center list. A missing or other type hides the two-button row and shows a single button that
 * only closes. Every button finishes the activity after it acts.
 */
package com.talmedor.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.study.ClassScheduleActivity
import com.talmedor.app.student.R
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.me.MessageCenter
import app.util.AppUtils

class DialogActivity : BaseActivity() {

    /**
     * It is public with a View parameter, which is the signature an XML onClick handler needs. It
     * only closes the activity.
     */
    fun click(view: View) {
        finish()
    }

    var content: String? = null
    var type: Int? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("content", content)
        // Stored as Serializable so a null type is restored as null rather than as 0.
        outState.putSerializable("type", type)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            content = it.getString("content")
            // The cast to Int? yields null when the key is absent.
            type = it.getSerializable("type") as Int?
        } ?: intent.extras?.let {
            content = it.getString("content")
            type = it.getSerializable("type") as Int?
        }
        // On Android 8.0, super.onCreate rejects a fixed orientation for translucent or floating
        // windows, so the orientation is reset first when that applies.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {//android 8.0 透明或浮动的Activity取消固定方向
            var isTranslucentOrFloating = false
            var ta: TypedArray? = null
            try {
                val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null)
                ta = obtainStyledAttributes(styleableRes as IntArray)
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                isTranslucentOrFloating = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } catch (e: Exception) {
                // A failure is logged and leaves isTranslucentOrFloating false, so the orientation
                // is left as declared.
                e.printStackTrace()
            } finally {
                ta?.recycle()
            }
            if (isTranslucentOrFloating) {
                try {
                    val field = Activity::class.java.getDeclaredField("mActivityInfo")
                    field.isAccessible = true
                    val o = field[this] as ActivityInfo
                    // This must run before super.onCreate, which performs the orientation check.
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    //noinspection ConstantConditions
                    field.isAccessible = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)
        findViewById<TextView>(R.id.tvContent).text = content ?: ""
        // In both two-button layouts the left button is labelled cancel and closes without acting.
        findViewById<Button>(R.id.btnNo).text = "取消"
        findViewById<Button>(R.id.btnNo).setOnClickListener {
            finish()
        }
        if (type != null && type == TYPE_2_COURSE_ACTIVITY) {
            findViewById<Button>(R.id.btnYes).text = "查看课表"
            findViewById<Button>(R.id.btnYes).setOnClickListener {
                // The value from AppUtils.currentDate() is passed as the schedule id.
                val id = AppUtils.currentDate()
                ClassScheduleActivity.launch(
                    this, id
                )
                // Finishing after the launch keeps the dialog from staying behind the new screen.
                finish()
            }
        } else if (type != null && type == TYPE_2_MESSAGE_CENTER) {
            findViewById<Button>(R.id.btnYes).text = "查看消息"
            findViewById<Button>(R.id.btnYes).setOnClickListener {
                ListActivity.start(this, MessageCenter::class.java)
                finish()
            }
        } else {
            // Fallback for a null or unknown type such as 5: btnSingle is shown, the llTwo row is
            // hidden, and the single button only closes.
            findViewById<Button>(R.id.btnSingle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llTwo).visibility = View.GONE
            findViewById<Button>(R.id.btnSingle).setOnClickListener {
                finish()
            }
        }
    }

    companion object {
        /**
         * These values are passed as the "type" extra and select which action the yes button
         * performs.
         */
        const val TYPE_2_COURSE_ACTIVITY = 0
        const val TYPE_2_MESSAGE_CENTER = 1
    }
}
