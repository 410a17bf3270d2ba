/*
 * Receives the location permission result from MainActivity and discards it.
 */
package com.talmedor.activity

internal object PermissionCallback : (Boolean) -> Unit {
    override fun invoke(allGranted: Boolean) {

    }
}
