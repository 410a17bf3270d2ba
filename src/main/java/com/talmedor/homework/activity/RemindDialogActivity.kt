/*
 * Shows a homework notice as a dialog-styled activity built from a HomeworkPop passed under "pop".
 * Before super.onCreate it restores the pop from saved state or the intent. On Android 8.0 only,
 * it also clears a fixed screen orientation when the window theme is translucent or floating.
 * newsType picks the background and the button texts, and the message is rendered as HTML. The two
 * buttons share one listener class told apart by a kind code: 0 opens the homework detail and 1
 * closes the notice.
 */
package com.talmedor.homework.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.base.DrawableRes
import com.talmedor.app.student.R
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.bean.HomeworkPop
import java.lang.reflect.Field

/**
 * 提醒弹框
 * */
class RemindDialogActivity : BaseActivity() {

    companion object

    var pop: HomeworkPop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pop = savedInstanceState.getSerializable("pop") as HomeworkPop?
        } else {
            intent.extras?.let {
                pop = it.getSerializable("pop") as HomeworkPop?
            }
        }
        // Android 8.0 rejects a translucent or floating activity that requests a fixed orientation
        // during Activity.onCreate, so the orientation must be reset before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { // 8.0系统上透明主题时取消固定屏幕方向
            var isTranslucentOrFloating = false
            var a: TypedArray? = null
            try {
                // Reads the hidden Window styleable and ActivityInfo.isTranslucentOrFloating
                // through reflection; any failure leaves the flag false and the orientation
                // unchanged, and the TypedArray is recycled in every case.
                val ts = Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
                a = obtainStyledAttributes(ts!!)
                val m =
                    ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                isTranslucentOrFloating = m.invoke(null, a) as Boolean
                m.isAccessible = false
            } catch (e: Exception) {
            } finally {
                a?.recycle()
            }
            if (isTranslucentOrFloating) {
                try {
                    val activity: Activity = this
                    // Changes the orientation on this instance's private mActivityInfo to
                    // unspecified; a failure is ignored and the declared orientation is kept.
                    val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
                    field.isAccessible = true
                    val o: ActivityInfo = field.get(activity) as ActivityInfo
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    field.isAccessible = false
                } catch (e: Exception) {
                }
            }
        }
        super.onCreate(savedInstanceState)
        if (pop == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_remind_dialog)

        // HWS_PUBLISH and HWS_CORRECT share the normal background but differ in their button
        // texts; any other type, including null, gets the alternate background.
        when(pop!!.newsType){
            "HWS_PUBLISH"->{
                findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(DrawableRes.bg_homework_notice)
                findViewById<Button>(R.id.btn_ok).text = "去做作业"
                findViewById<TextView>(R.id.tv_cancel).text = "等会再做"
            }
            "HWS_CORRECT"->{
                findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(DrawableRes.bg_homework_notice)
                findViewById<Button>(R.id.btn_ok).text = "查看"
                findViewById<TextView>(R.id.tv_cancel).text = "等会查看"
            }
            else->{
                findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(DrawableRes.bg_homework_notice_cry)
                findViewById<Button>(R.id.btn_ok).text = "查看"
                findViewById<TextView>(R.id.tv_cancel).text = "等会再做"
            }
        }

        val tvContent = findViewById<TextView>(R.id.tv_content)
        // The message content is parsed as HTML, so markup in it is rendered, not shown as text.
        tvContent.text = Html.fromHtml(pop!!.messageContent)

        // The confirm button uses kind 0 and the cancel text uses kind 1.
        findViewById<Button>(R.id.btn_ok).setOnClickListener(ButtonClickListener(0, this@RemindDialogActivity) )
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(ButtonClickListener(1, this@RemindDialogActivity) )
    }



    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("pop", pop)

        super.onSaveInstanceState(outState)
    }

    /**
     * 点击事件
     * */
    class ButtonClickListener(private val kind: Int, private val host: RemindDialogActivity) : View.OnClickListener{
        /**
         * Kind 0 opens the homework detail for pop.extend, or for an empty code when extend is
         * null, and leaves this notice open; kind 1 only closes the notice.
         */
        override fun onClick(v: View?) {
            when(kind){
                0 -> host.let {
                    HomeworkActivity.openHomeworkDetail(it, it.pop!!.extend ?: "")
                }

                1 -> host.finish()

                else -> throw NullPointerException()
            }
        }

    }
}
