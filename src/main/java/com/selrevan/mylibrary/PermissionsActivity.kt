/*
 * Callback-based runtime permission requests: checkAndRequestPermissions answers at once if every
 * permission is held, otherwise stores the callback under a request code and asks the system, and
 * onRequestPermissionsResult removes that callback and reports whether all were granted.
 */
package com.selrevan.mylibrary

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

abstract class PermissionsActivity : BaseActivity() {
    val permissionsResultMap = HashMap<Int, (result: Boolean) -> Unit>()
    fun checkAndRequestPermissions(permissions: Array<String>, result: (result: Boolean) -> Unit) {
        val list = ArrayList<String>()
        permissions.forEach { permission ->
            val permissionState = ContextCompat.checkSelfPermission(this, permission)
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                list.add(permission)
            }
        }

        if (list.isEmpty()) {
            result.invoke(true)
        } else {
            // Keeps only the low 16 bits of the list hash, e.g. 0x12345678 becomes 0x5678, so the
            // code fits the request code range.
            val requestCode = list.hashCode() and 0xffff
            permissionsResultMap[requestCode] = result
            ActivityCompat.requestPermissions(this, list.toTypedArray(), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val callback = permissionsResultMap.remove(requestCode)
        if (callback != null) {
            // An empty grantResults array makes all() return true.
            callback.invoke(grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }
}
