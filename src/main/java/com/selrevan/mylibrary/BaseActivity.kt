package com.selrevan.mylibrary

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.dialog.MessageCallback
import okhttp3.Call
import java.util.LinkedList

/**
 * Base of every screen: keeps the list of live screens, sets up the status bar from the theme
 * flags, and shows toasts and the loading dialog of the requests it hosts.
 */
open class BaseActivity : AppCompatActivity(), MessageCallback {
    private var loadingDialog: Dialog? = null
    private var loadingText: TextView? = null
    /** The request behind the loading dialog; cancelling the dialog cancels it. */
    private var loadingCall: Call? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activities.add(this)
        initWindow(statusFontDark)
    }

    override fun onDestroy() {
        loadingCall = null
        loadingDialog?.dismiss()
        loadingDialog = null
        activities.remove(this)
        super.onDestroy()
    }

    /**
     * Draws the screen under a transparent status bar when the theme asks for it, and gives the
     * status bar dark icons and text when [fontDark] is true, light ones otherwise.
     */
    fun initWindow(fontDark: Boolean) {
        if (translucentStatusTheme) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            // Only the status bar is drawn over: the layout still keeps clear of the navigation bar.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = fontDark
    }

    /** The study pages have a light top: their status bar gets dark text, the others light text. */
    fun setStudyMode(studyMode: Boolean) {
        initWindow(studyMode)
    }

    /** Opens the screen of the given class. */
    fun startActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    override fun showToast(message: String?) {
        ToastUtils.showToast(message)
    }

    /**
     * Shows the loading dialog with [msg] (from any thread). A cancelable dialog cancels [call]
     * when the user dismisses it with back.
     */
    override fun showLoading(msg: String, call: Call?, cancelable: Boolean) {
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            val dialog = loadingDialog ?: createLoadingDialog().also { loadingDialog = it }
            loadingText?.text = msg
            loadingText?.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
            loadingCall = call
            dialog.setCancelable(cancelable)
            if (!dialog.isShowing) dialog.show()
        }
    }

    override fun dismissLoading(msg: String?) {
        runOnUiThread {
            loadingCall = null
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    private fun createLoadingDialog(): Dialog {
        val density = resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val text = TextView(this).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            setPadding(0, padding / 2, 0, 0)
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            minimumWidth = (100 * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 8 * density
            }
            addView(ProgressBar(this@BaseActivity))
            addView(text)
        }
        loadingText = text
        return Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setOnCancelListener {
                loadingCall?.cancel()
                loadingCall = null
            }
        }
    }

    companion object {
        /** The live screens, oldest first. */
        @JvmField
        val activities = LinkedList<Activity>()

        /** The theme draws the screens under a transparent status bar. */
        var translucentStatusTheme = false

        /** The status bar shows dark icons and text. */
        var statusFontDark = false
    }
}
