package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.RequestUtils
import app.dialog.MessageCallback
import app.dialog.alert.AlertDialogViewModel
import app.dialog.binding2.BindingDialogFragment
import app.net.request.RequestBuilder
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.regex.Pattern
import kotlin.concurrent.thread

/**
 * The app's small helpers, called from Kotlin and Java alike.
 */
object AppUtils {

    private val mobilePattern = Pattern.compile("^1[3-9]\\d{9}$")

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    @JvmStatic
    fun isMobileNumber(mobile: String?): Boolean {
        return mobile != null && mobilePattern.matcher(mobile).matches()
    }

    /** [value], or [default] when it is null or empty. */
    @JvmStatic
    fun orDefault(value: String?, default: String): String {
        return if (value.isNullOrEmpty()) default else value
    }

    /** Asks the server to text a verification code to [mobile]; [callback] gets its answer. */
    @JvmStatic
    fun sendCode(host: MessageCallback, mobile: String, callback: (String) -> Unit) {
        RequestBuilder("/auth/send/code")
                .setParams(hashMapOf("mobile" to mobile))
                .join(host)
                .execute(callback)
    }

    /** Now. */
    @JvmStatic
    fun currentDate(): Date = Date()

    /**
     * An alert dialog (layout dialog_alert, its model bound as variable 53) that [builder] fills
     * in: message, buttons and their listeners. Show it with [BindingDialogFragment.show].
     */
    @JvmStatic
    fun bindingDialog(builder: AlertDialogViewModel.() -> Unit): BindingDialogFragment {
        val dialog = BindingDialogFragment()
        dialog.arguments = Bundle().apply {
            putInt("layoutId", AlertDialogViewModel.layoutId)
            putInt("variableId", 53)
        }
        val viewModel = AlertDialogViewModel(null, dialog)
        builder(viewModel)
        dialog.viewModel = viewModel
        return dialog
    }

    /** Sets [layoutId] as the content of [activity] and returns its binding. */
    @JvmStatic
    fun <T : ViewDataBinding> bindContentView(activity: Activity, layoutId: Int): T {
        return DataBindingUtil.setContentView(activity, layoutId)
    }

    /** Inflates [layoutId] into [parent] (added to it when [attachToParent]) and returns its binding. */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)
    }

    /** Hides the soft keyboard of [activity]. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The app id and secret of each signed service (uki, educi, uk-h5-pxss ...), from the string
     * array sign_keys ("name,appid,secret" each).
     */
    @JvmStatic
    fun getSignKeys(): Map<String, Pair<String, String>> {
        val keys = HashMap<String, Pair<String, String>>()
        for (entry in ToastUtils.getContext().resources.getStringArray(R.array.sign_keys)) {
            val parts = entry.split(",")
            if (parts.size == 3) keys[parts[0]] = Pair(parts[1], parts[2])
        }
        return keys
    }

    /**
     * Shrinks the picture at [path] to at most 1280 px a side, as a JPEG in the cache folder, off
     * the main thread, and uploads it as the app's other pictures go ([RequestUtils.uploadQn], under
     * "avatar"); [callback] gets its URL on the main thread (null when it can't be compressed; a
     * failed upload is toasted there and [callback] is not called).
     */
    @JvmStatic
    fun compress(host: MessageCallback, path: String, callback: (String?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val result = try {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, bounds)
                var sample = 1
                while (bounds.outWidth / sample > 1280 || bounds.outHeight / sample > 1280) sample *= 2
                val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                if (bitmap == null) null else {
                    val out = File(ToastUtils.getContext().cacheDir, "compress_" + System.currentTimeMillis() + ".jpg")
                    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    bitmap.recycle()
                    out.path
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            main.post {
                if (result == null) callback(null)
                else RequestUtils.uploadQn(host, arrayListOf(result), "avatar") { main.post { callback(it[0]) } }
            }
        }
    }
}
